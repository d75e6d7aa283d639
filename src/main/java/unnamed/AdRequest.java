package unnamed;

public class AdRequest {

    /** "banner", "native" or "fullscreen". */
    public String type;
    /**
     * A string, passed on to the ad network as it is.
     */
    public String placementId;
}
