/*
 * Holder whose final fields tie a loaded interstitial ad to the context and slot node it was
 * loaded for, all set once by the constructor.
 */
package unnamed;

import android.content.Context;

import com.duapps.ad.InterstitialAd;

import orca.ads.demo.myadlibrary.internal.ad.bean.AdNode;

/**
 * A loaded interstitial ad, handed to {@link AdListener#onInterstitialAdLoaded(InterstitialAdData)}.
 */
public class InterstitialAdData {

    public final Context context;
    public final InterstitialAd interstitialAd;
    public final AdNode adNode;

    public InterstitialAdData(Context context, InterstitialAd interstitialAd, AdNode adNode) {
        this.context = context;
        this.interstitialAd = interstitialAd;
        this.adNode = adNode;
    }
}
