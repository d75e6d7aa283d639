/*
 * Holds a client's event id, read by ClientInfoUtils.
 */
package unnamed;

public class SdkClientInfo {

    final String eventId;

    public SdkClientInfo(String eventId) {
        this.eventId = eventId;
    }
}
