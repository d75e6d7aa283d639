/*
 * Stand-in for the ad SDK's banner view: it loads no ad from any network. A load is answered later
 * on the main looper: a placement id above 0 is filled and then shows a solid placeholder in its
 * background style's colour; 0 or below is refused.
 */
package com.duapps.ad.banner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.RelativeLayout;

import unnamed.BannerAdListener;

public class BannerAdView extends RelativeLayout {

    private final int placementId;
    private final BannerAdListener listener;
    private BannerStyle bgStyle = BannerStyle.STYLE_BLUE;

    public BannerAdView(Context context, int placementId, int count, BannerAdListener listener) {
        super(context);
        this.placementId = placementId;
        this.listener = listener;
    }

    public void setBgStyle(BannerStyle bgStyle) {
        this.bgStyle = bgStyle;
    }

    public void setCloseStyle(BannerCloseStyle closeStyle) {
    }

    /** Loads. */
    public void a() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (placementId > 0) {
                    setBackgroundColor(bgStyle.color);
                    listener.onAdLoaded();
                } else {
                    listener.onError("no fill for placement " + placementId);
                }
            }
        });
    }
}
