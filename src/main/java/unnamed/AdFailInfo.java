/*
 * Mutable holder describing a failed load; detail may be null.
 */
package unnamed;

public class AdFailInfo {

    public String slotId;
    public String reason;
    public String detail;
}
