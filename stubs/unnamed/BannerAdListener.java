/*
 * Stand-in for the ad SDK's banner listener.
 */
package unnamed;

public interface BannerAdListener {

    void onAdLoaded();

    void onError(String message);
}
