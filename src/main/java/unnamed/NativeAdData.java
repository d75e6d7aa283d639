package unnamed;

/**
 * A loaded native ad.
 */
public abstract class NativeAdData {

    /**
     * Null until a click listener is set.
     */
    public AdClickListener onAdClickListener;
    /** How long the ad stays valid, in milliseconds. */
    public long timeOut;

    public abstract String getTitle();

    public abstract int getTypeIndex();

    public abstract String getSessionId();

    /** Passes the impression on to the ad network. */
    public abstract void report();
}
