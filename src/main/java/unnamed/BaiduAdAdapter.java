/*
 * Adapts the imported com.duapps.ad SDK to the AdAdapter contract for three request types chosen
 * by requestConfig.type: "banner" builds a BannerAdView, "native" runs a NativeAdLoader, and
 * "fullscreen" loads an InterstitialAd. startLoad must run first, since it stores requestConfig,
 * adPosition and a fresh sessionId that the SDK callbacks later read when they log and report
 * events through EventReporter. A successful native load goes through nativeListener into
 * handleNativeLoaded, which wraps the loader in a BaiduNativeAd and notifies the inherited
 * listener. Interstitial outcomes go to that same listener directly. getAdData, reportExposure and
 * setOnAdClickListener act only on the native result.
 */
package unnamed;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.duapps.ad.InterstitialAd;
import com.duapps.ad.banner.BannerAdView;
import com.duapps.ad.banner.BannerCloseStyle;
import com.duapps.ad.banner.BannerStyle;

import java.util.UUID;

import orca.ads.demo.myadlibrary.internal.ad.bean.AdNode;

public class BaiduAdAdapter extends AdAdapter{

    private Context context;
    private AdNode adNode;
    private AdRequest requestConfig;
    private NativeAdLoader nativeAdLoader;
    /**
     * Set only by handleNativeLoaded, so it stays null until a native load succeeds; until then
     * getAdData returns null and click and exposure handling do nothing.
     */
    private NativeAdData nativeAdData;
    private InterstitialAd interstitialAd;
    private InterstitialAdData interstitialAdData;
    private BannerAdView bannerAdView;

    /**
     * Position from the last startLoad call; it is passed to BaiduNativeAd as its requestCounter
     * argument.
     */
    private int adPosition;
    /**
     * A fresh UUID for each startLoad call, attached to every request, fill, fail and click event
     * so they can be matched; each new request overwrites it.
     */
    private String sessionId;

    public BaiduAdAdapter(Context context, AdNode mAdNode){
        super(context);
        this.context = context;
        adNode = mAdNode;
        // The constructor argument is stored first and then replaced with its application context,
        // so the SDK objects and reporters built later hold the application context rather than
        // the caller's.
        this.context = context.getApplicationContext();

    }

    @Override
    public void setOnAdClickListener(AdClickListener mOnAdClickListener){

        // The listener is stored only when a native result already exists, so a call made before a
        // native load succeeds is dropped; nativeListener.onNativeAdClicked reads it back.
        if (nativeAdData != null) {
            AdLogger.d(AdLogger.TAG, "baidu adpter mNativeAd setmOnAdClickListener");
            nativeAdData.onAdClickListener = mOnAdClickListener;
        }

    }

    @Override
    public void setOnAdTouchListener(View.OnTouchListener touchListener){

    }

    @Override
    public void setOnPrivacyIconClickListener(View.OnClickListener mListener){

    }

    @Override
    public void setOnCancelAdListener(AdCancelListener mListener){

    }

    @Override
    public View getView(){
        // Returns the banner view only, which is null unless a "banner" request was started; the
        // message is logged on every call.
        AdLogger.w(AdLogger.TAG, "platform baidu back data is null");
        return bannerAdView;
    }

    @Override
    public void attachToContainer(ViewGroup container){

    }

    @Override
    public void startLoad(int position, AdRequest requestConfig) {
        AdLogger.d(AdLogger.TAG, "baidu ad start load    Ad id:" + adNode.slot_id + " Ad name:" + adNode.slot_name);
        this.requestConfig = requestConfig;
        this.adPosition = position;

        // The constant is compared first, so a null type falls through to the final else instead
        // of throwing.
        if("banner".equals(requestConfig.type)) {
            // placementId must be a numeric string; otherwise Integer.parseInt throws
            // NumberFormatException before any request event is reported.
            bannerAdView = new BannerAdView(context, Integer.parseInt(requestConfig.placementId), 5 , new BannerAdListener() {
                @Override
                public void onAdLoaded() {
                    Log.d("ContentValues", "onAdLoaded");

                    AdLogger.d(AdLogger.TAG_EVENT , adNode.slot_name +"_BAIDU_BANNER_FILLED    Ad id:" + adNode.slot_id + "  SesseionId:" + sessionId);
                    EventReporter.with(context).report(adNode.slot_name +"_BAIDU_BANNER_FILLED",
                            "    Ad id:" + adNode.slot_id + "  SesseionId:" + sessionId);
                }

                @Override
                public void onError(String s) {
                    Log.d("ContentValues", "onError:" + s);

                    AdLogger.d(AdLogger.TAG_EVENT , adNode.slot_name +"_BAIDU_BANNER_FAIL    Ad id:" + adNode.slot_id + "  SesseionId:" + sessionId);
                    EventReporter.with(context).report(adNode.slot_name +"_BAIDU_BANNER_FAIL",
                            "    Ad id:" + adNode.slot_id + "  SesseionId:" + sessionId);
                }
            });

            //设置背景颜色
            bannerAdView.setBgStyle(BannerStyle.STYLE_BLUE);

            // 设置关闭按钮位于广告底端
            bannerAdView.setCloseStyle(BannerCloseStyle.STYLE_BOTTOM);
            //设置对齐方式
            bannerAdView.setGravity(14);

            //开始展示广告
            bannerAdView.a();

            // The session id is created after the banner is set up and its SDK call made; the fill
            // and fail callbacks read the field whenever they fire.
            sessionId = UUID.randomUUID().toString();
            AdLogger.d(AdLogger.TAG_EVENT , adNode.slot_name +"_BAIDU_BANNER_REQUEST    Ad id:" + adNode.slot_id + "  SesseionId:" + sessionId);
            EventReporter.with(context).report(adNode.slot_name +"_BAIDU_BANNER_REQUEST",
                    "    Ad id:" + adNode.slot_id + "  SesseionId:" + sessionId);

        } else if("native".equals(requestConfig.type)) {

            //初始化加载器
            nativeAdLoader = new NativeAdLoader(context, Integer.parseInt(requestConfig.placementId), 1);

            if (nativeAdLoader != null) {
                nativeAdLoader.setNativeAdListener(nativeListener);
                nativeAdLoader.load();
            }

            sessionId = UUID.randomUUID().toString();
            AdLogger.d(AdLogger.TAG_EVENT , adNode.slot_name +"_BAIDU_NATIVE_REQUEST    Ad id:" + adNode.slot_id + "  SesseionId:" + sessionId);
            EventReporter.with(context).report(adNode.slot_name +"_BAIDU_NATIVE_REQUEST",
                    "    Ad id:" + adNode.slot_id + "  SesseionId:" + sessionId);

        } else if("fullscreen".equals(requestConfig.type)) {

            // Created once per adapter and reused by later fullscreen requests, so a different
            // placementId on a later call does not replace it.
            if (interstitialAd == null){
                interstitialAd = new InterstitialAd(context, Integer.parseInt(requestConfig.placementId), InterstitialAd.Type.SCREEN);
            }

            // Both callbacks go to the inherited listener; a failure reports the numeric error
            // code as both reason and detail, with the placement id as slotId.
            interstitialAd.a(new InterstitialAdListener() {
                // 加载完成
                @Override
                public void onAdLoaded() {
                    AdLogger.d(AdLogger.TAG , "baidu request adLoaded:");
                    listener.onInterstitialAdLoaded(interstitialAdData);
                }

                // 加载遇到错误
                @Override
                public void onAdFailed(int error) {
                    AdLogger.d(AdLogger.TAG , "appnext request error:" + error);

                    AdFailInfo info = new AdFailInfo();
                    info.slotId = requestConfig.placementId;
                    info.reason = String.valueOf(error);
                    info.detail = String.valueOf(error);
                    listener.onAdFailed(info);
                }
            });

            sessionId = UUID.randomUUID().toString();
            AdLogger.d(AdLogger.TAG_EVENT , adNode.slot_name +"_BAIDU_INTERSTITIAL_REQUEST    Ad id:" + adNode.slot_id + "  SesseionId:" + sessionId);
            EventReporter.with(context).report(adNode.slot_name +"_BAIDU_INTERSTITIAL_REQUEST",
                    "    Ad id:" + adNode.slot_id + "  SesseionId:" + sessionId);

            //加载广告信息
            interstitialAd.a();

            // Built after the load call; this is what onAdLoaded hands to onInterstitialAdLoaded,
            // and getAdData never returns it because that only exposes native data.
            interstitialAdData = new InterstitialAdData(context, interstitialAd, adNode);
        }else {
            AdLogger.d(AdLogger.TAG, "no baidu_type");
        }

    }

    /**
     * adObj supplies the slot name and id for the fill event, while the BaiduNativeAd is built
     * from the adapter's own requestConfig, adNode and sessionId.
     */
    private void handleNativeLoaded(NativeAdLoader nativeAdLoader,
                                    AdNode adObj, int requestCounter) {
        if (nativeAdLoader == null) {
            return;
        }

        // A configured cache time of 0 counts as unset and becomes 45 minutes, 45 * 60 * 1000 =
        // 2,700,000 ms; any other value, negative included, is used as it is.
        long timeOut = AdConfigManager.getInstance(context).getCacheTime();

        if (timeOut == 0) {
            timeOut = 45 * 60 * 1000;
        }
        if (nativeAdLoader != null) {
            // The 9 matches getPlatformType, and the "_9" event name below uses the same number.
            nativeAdData = new BaiduNativeAd(requestConfig, nativeAdLoader, adNode, sessionId, 9, timeOut, requestCounter);
        }
        AdLogger.d(AdLogger.TAG, "设置内容广告超时时间：" + nativeAdData.timeOut);
        EventReporter.with(context).report(
                adObj.slot_name + "_9",
                "    Ad id:" + adObj.slot_id +  "Ad title:" + nativeAdData.getTitle()+ "  seesionID" +  sessionId);

        // 广告加载成功
        listener.onAdLoaded(this);

        AdLogger.d(AdLogger.TAG , "baidu native " + nativeAdData.getTypeIndex() + "baidu ad adapter onLoad call back");
    }

    @Override
    public int getPlatformType() {
        return 9;
    }

    @Override
    public void reportExposure() {
        // Reports only after a native ad has loaded; the event name is the slot name plus the
        // AdTypeValues.names entry picked by the data's type index, and getAdData().report() is
        // called afterwards.
        if (getAdData() != null) {

            EventReporter.with(context).report(
                    adNode.slot_name + "_" + AdTypeValues.names[getAdData().getTypeIndex()],
                    "  Ad id:" + adNode.slot_id + "Ad title:" + nativeAdData.getTitle() + " SessionId:" + nativeAdData.getSessionId());

            getAdData().report();
        }

    }

    @Override
    public NativeAdData getAdData() {
        return nativeAdData;
    }

    @Override
    public String getPlatformName() {
        return null;
    }

    @Override
    public AdRequest getRequestConfig() {
        return requestConfig;
    }

    /**
     * One listener serves every native request from this adapter; its callbacks read adNode,
     * adPosition and the current sessionId from the adapter, not values captured when the request
     * started.
     */
    NativeAdListener nativeListener = new NativeAdListener() {
        @Override
        public void onNativeAdLoaded(NativeAdLoader ad) {

            EventReporter.with(context).report(
                    adNode.slot_name + "_BAIDU_NATIVE_FILLED",
                    "    Ad id:" + adNode.slot_id + "  SesseionId:" + sessionId);

            // 广告成功加载
            handleNativeLoaded(ad, adNode, adPosition);
        }

        @Override
        public void onNativeAdFailed(NativeAdLoader ad,NativeAdError error) {
            AdLogger.i(AdLogger.TAG, "baidu onNativeFail reason:" + error.getErrorMessage() + "---code:" + error.getErrorCode());

            EventReporter.with(context).report(
                    adNode.slot_name + "_BAIDU_NATIVE_FAIL",
                    "    Ad id:" + adNode.slot_id  + "errorCode:" + error.getErrorCode() + "  SesseionId:" + sessionId);

            // Native failures always use reason "OTHER" and the slot id from adNode, unlike the
            // interstitial path, which uses the placement id and the error code.
            AdFailInfo info = new AdFailInfo();
            info.slotId = adNode.slot_id;
            info.reason = "OTHER";
            listener.onAdFailed(info);
        }

        @Override
        public void onNativeAdClicked(NativeAdLoader ad) {
            // 广告点击回调
            EventReporter.with(context).report(
                    adNode.slot_name + "_BAIDU_NATIVE_CLICK",
                    "    Ad id:" + adNode.slot_id + "  SesseionId:" + sessionId);

            // The click reaches the app only if a native ad has loaded and setOnAdClickListener
            // was called after that; otherwise only the event and a log line are recorded.
            if (nativeAdData != null && nativeAdData.onAdClickListener != null) {
                if (nativeAdData == null) {
                    AdLogger.d(AdLogger.TAG, "baidu data is null");
                    return;
                }
                if (nativeAdData.onAdClickListener == null) {
                    AdLogger.d(AdLogger.TAG, "baidu data is null");
                }

                AdLogger.d(AdLogger.TAG, "baidu adapter mOnAdClickListener != null from network ");
                nativeAdData.onAdClickListener.onAdClick();

            } else {
                AdLogger.d(AdLogger.TAG, "baidu adapter mOnAdClickListener == null network onclick listener failed");
            }
        }
    };


}
