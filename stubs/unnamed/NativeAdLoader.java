/*
 * Stand-in for the ad SDK's native ad loader: it loads no ad from any network. A load is answered
 * later on the main looper: a placement id above 0 is filled with an ad titled after it, 0 or
 * below is refused with NO_FILL. An impression is written to the log under TAG.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class NativeAdLoader {

    public static final String TAG = "NativeAdLoader";
    private static final int NO_FILL = 1001;

    private final int placementId;
    private NativeAdListener listener;
    private String title;

    public NativeAdLoader(Context context, int placementId, int count) {
        this.placementId = placementId;
    }

    public void setNativeAdListener(NativeAdListener listener) {
        this.listener = listener;
    }

    public void load() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (placementId > 0) {
                    title = "Native ad " + placementId;
                    listener.onNativeAdLoaded(NativeAdLoader.this);
                } else {
                    listener.onNativeAdFailed(NativeAdLoader.this,
                            new NativeAdError(NO_FILL, "no fill for placement " + placementId));
                }
            }
        });
    }

    public String getTitle() {
        return title;
    }

    public void reportImpression() {
        Log.i(TAG, "impression: " + title);
    }
}
