/*
 * Reads a client's event id, giving null for a null client.
 */
package unnamed;

public class ClientInfoUtils {

    public static String getEventId(SdkClientInfo info) {
        return info == null ? null : info.eventId;
    }
}
