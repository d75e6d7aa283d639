package unnamed;

import android.content.Context;

/**
 * Reports the ad library's events. No analytics service is named, so each event and its detail go
 * to the log under {@link AdLogger#TAG_EVENT}, at info level.
 */
public class EventReporter {

    /**
     * One instance for the whole process; the context passed to with is not kept.
     */
    private static EventReporter instance;

    public static synchronized EventReporter with(Context context) {
        if (instance == null) {
            instance = new EventReporter();
        }
        return instance;
    }

    public void report(String event, String detail) {
        // The event and its detail are joined with no separator, so the detail brings its own
        // leading space.
        AdLogger.i(AdLogger.TAG_EVENT, event + detail);
    }
}
