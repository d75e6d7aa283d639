/*
 * Native ad data backed by a NativeAdLoader. The title and impression reports go straight to the
 * loader. The type index, session id and time-out are fixed in the constructor, which copies
 * timeOut into the inherited field that callers read as the ad's validity in milliseconds.
 */
package unnamed;

import orca.ads.demo.myadlibrary.internal.ad.bean.AdNode;

/**
 * A native ad loaded through the SDK's {@link NativeAdLoader}.
 */
public class BaiduNativeAd extends NativeAdData {

    private final NativeAdLoader nativeAdLoader;
    private final String sessionId;
    private final int typeIndex;

    public BaiduNativeAd(AdRequest request, NativeAdLoader nativeAdLoader, AdNode adNode, String sessionId,
                         int typeIndex, long timeOut, int requestCounter) {
        this.nativeAdLoader = nativeAdLoader;
        this.sessionId = sessionId;
        this.typeIndex = typeIndex;
        this.timeOut = timeOut;
    }

    @Override
    public String getTitle() {
        return nativeAdLoader.getTitle();
    }

    @Override
    public int getTypeIndex() {
        return typeIndex;
    }

    @Override
    public String getSessionId() {
        return sessionId;
    }

    @Override
    public void report() {
        nativeAdLoader.reportImpression();
    }
}
