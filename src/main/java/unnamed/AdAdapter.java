/*
 * Abstract base for one ad network's adapter. Subclasses implement loading, view handling,
 * exposure reporting and the platform getters. Only the AdListener is kept here, in a field
 * subclasses read to report results. Each of the other listener setters is left to the subclass.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * One ad network behind the mediation: the caller hands in an {@link AdListener}, then starts a
 * load.
 */
public abstract class AdAdapter {

    /**
     * Stays null until setAdListener is called.
     */
    protected AdListener listener;

    public AdAdapter(Context context) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public abstract void setOnAdClickListener(AdClickListener listener);

    public abstract void setOnAdTouchListener(View.OnTouchListener touchListener);

    public abstract void setOnPrivacyIconClickListener(View.OnClickListener listener);

    public abstract void setOnCancelAdListener(AdCancelListener listener);

    public abstract View getView();

    public abstract void attachToContainer(ViewGroup container);

    public abstract void startLoad(int position, AdRequest requestConfig);

    public abstract int getPlatformType();

    public abstract void reportExposure();

    public abstract NativeAdData getAdData();

    public abstract String getPlatformName();

    public abstract AdRequest getRequestConfig();
}
