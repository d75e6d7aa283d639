package unnamed;

public class CleanerSdk {

    /**
     * Implemented by the app that uses the SDK and handed in through
     * {@link CleanerSdkEvents#setProvider(AnalyticsProvider)}.
     */
    public interface AnalyticsProvider {

        /**
         * Fields an event does not use arrive as null, and numbers and flags arrive as strings.
         */
        void sendEvent(String category, String action, String label, String value, String extra, String eid);

        void sendCountableEvent(String category, String action, String label);
    }
}
