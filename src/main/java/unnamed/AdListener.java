package unnamed;

/**
 * What an {@link AdAdapter} tells its caller about a load.
 */
public interface AdListener {

    /**
     * Each load ends in one of these calls, with the loaded adapter, the interstitial data or the
     * failure.
     */
    void onAdLoaded(AdAdapter adapter);

    void onInterstitialAdLoaded(InterstitialAdData data);

    void onAdFailed(AdFailInfo info);
}
