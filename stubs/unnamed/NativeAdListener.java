/*
 * Stand-in for the ad SDK's native ad listener.
 */
package unnamed;

public interface NativeAdListener {

    void onNativeAdLoaded(NativeAdLoader ad);

    void onNativeAdFailed(NativeAdLoader ad, NativeAdError error);

    void onNativeAdClicked(NativeAdLoader ad);
}
