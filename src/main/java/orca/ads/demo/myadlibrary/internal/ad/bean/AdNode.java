package orca.ads.demo.myadlibrary.internal.ad.bean;

/**
 * One ad slot of the mediation config.
 */
public class AdNode {

    /**
     * slot_name starts each reported event name, and slot_id is what a failed native load reports
     * as its slot.
     */
    public String slot_id;
    public String slot_name;
}
