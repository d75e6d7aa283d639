/*
 * Stand-in for the ad SDK's interstitial ad: it loads no ad from any network. A load is answered
 * later on the main looper: a placement id above 0 is filled, 0 or below is refused with
 * NO_FILL.
 */
package com.duapps.ad;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import unnamed.InterstitialAdListener;

public class InterstitialAd {

    private static final int NO_FILL = 1001;

    public enum Type { SCREEN }

    private final int placementId;
    private InterstitialAdListener listener;

    public InterstitialAd(Context context, int placementId, Type type) {
        this.placementId = placementId;
    }

    /** Sets the listener. */
    public void a(InterstitialAdListener listener) {
        this.listener = listener;
    }

    /** Loads. */
    public void a() {
        final InterstitialAdListener target = listener;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (placementId > 0) {
                    target.onAdLoaded();
                } else {
                    target.onAdFailed(NO_FILL);
                }
            }
        });
    }
}
