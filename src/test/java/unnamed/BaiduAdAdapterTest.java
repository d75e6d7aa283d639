/*
 * Drives BaiduAdAdapter through banner, native, fullscreen and unknown loads under Robolectric.
 * Every listener callback is recorded in calls, and reported events are read back from the log
 * under AdLogger.TAG_EVENT. The tests check event names in order, the data handed to the listener,
 * the stored cache time, clicks, exposure, and failures for refused placements.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.util.Log;

import com.duapps.ad.banner.BannerAdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

import orca.ads.demo.myadlibrary.internal.ad.bean.AdNode;

@RunWith(RobolectricTestRunner.class)
public class BaiduAdAdapterTest {

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Loaded adapters, interstitial data and failure strings in arrival order, shared by every
     * load() in one test.
     */
    private final List<Object> calls = new ArrayList<>();
    private BaiduAdAdapter adapter;

    /**
     * Builds a fresh adapter for slot-1/home and starts the load, then idles the main looper so
     * posted callbacks and events land before the test reads them.
     */
    private BaiduAdAdapter load(String type, String placementId) {
        AdNode node = new AdNode();
        node.slot_id = "slot-1";
        node.slot_name = "home";
        adapter = new BaiduAdAdapter(context, node);
        adapter.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded(AdAdapter loaded) {
                calls.add(loaded);
            }

            @Override
            public void onInterstitialAdLoaded(InterstitialAdData data) {
                calls.add(data);
            }

            @Override
            public void onAdFailed(AdFailInfo info) {
                calls.add(info.slotId + "/" + info.reason + "/" + info.detail);
            }
        });
        AdRequest request = new AdRequest();
        request.type = type;
        request.placementId = placementId;
        adapter.startLoad(0, request);
        shadowOf(Looper.getMainLooper()).idle();
        return adapter;
    }

    /** The reported events in order, each as its message. */
    private static List<String> events() {
        List<String> events = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(AdLogger.TAG_EVENT)) {
            if (item.type == Log.INFO) {
                events.add(item.msg);
            }
        }
        return events;
    }

    private static String name(String event) {
        // The text before the first space, which these tests take as the event name, since
        // EventReporter adds no separator between name and detail.
        return event.split(" ")[0];
    }

    private static String sessionId(String event) {
        // Everything from the SesseionId: marker on; without the marker, indexOf gives -1 and
        // substring throws.
        return event.substring(event.indexOf("SesseionId:"));
    }

    @Test
    public void aBannerLoadsAndReportsRequestThenFilledForOneSession() {
        load("banner", "12");

        List<String> events = events();
        assertEquals("home_BAIDU_BANNER_REQUEST", name(events.get(0)));
        assertEquals("home_BAIDU_BANNER_FILLED", name(events.get(1)));
        assertEquals(sessionId(events.get(0)), sessionId(events.get(1)));
        BannerAdView banner = (BannerAdView) adapter.getView();
        assertTrue(((ColorDrawable) banner.getBackground()).getColor() != 0);
    }

    @Test
    public void aNativeAdLoadsReportsItsExposureAndPassesOnClicks() {
        load("native", "7");

        assertEquals(List.of(adapter), calls);
        NativeAdData data = adapter.getAdData();
        // 45 minutes in milliseconds, the value expected when no cache time is stored and
        // getCacheTime gives 0.
        assertEquals(45 * 60 * 1000, data.timeOut);
        assertEquals("Native ad 7", data.getTitle());
        List<String> events = events();
        assertEquals("home_BAIDU_NATIVE_REQUEST", name(events.get(0)));
        assertEquals("home_BAIDU_NATIVE_FILLED", name(events.get(1)));
        assertEquals("home_9", name(events.get(2)));

        adapter.reportExposure();
        assertEquals("home_BAIDU", name(events().get(3)));
        // One exposure is expected to leave exactly one line under the loader's tag.
        assertEquals(1, ShadowLog.getLogsForTag(NativeAdLoader.TAG).size());

        adapter.setOnAdClickListener(() -> calls.add("click"));
        // Fires the native listener's click callback; the listener set just above should add
        // "click" after the adapter in calls.
        adapter.nativeListener.onNativeAdClicked(null);
        assertEquals("click", calls.get(1));
    }

    @Test
    public void aNativeAdTakesTheStoredCacheTime() {
        context.getSharedPreferences(AdConfigManager.PREFS_NAME, Context.MODE_PRIVATE)
                .edit().putLong(AdConfigManager.KEY_CACHE_TIME, 60000).commit();

        load("native", "7");

        assertEquals(60000, adapter.getAdData().timeOut);
    }

    @Test
    public void anInterstitialLoadHandsOnItsData() {
        load("fullscreen", "3");

        InterstitialAdData data = (InterstitialAdData) calls.get(0);
        assertEquals("home", data.adNode.slot_name);
        assertTrue(data.interstitialAd != null);
        assertEquals("home_BAIDU_INTERSTITIAL_REQUEST", name(events().get(0)));
    }

    @Test
    public void refusedLoadsReportTheirFailure() {
        load("banner", "0");
        assertEquals("home_BAIDU_BANNER_FAIL", name(events().get(1)));

        load("native", "0");
        // Events pile up within one test: the banner's request and failure take indexes 0 and 1,
        // so the native failure lands at 3.
        assertEquals("home_BAIDU_NATIVE_FAIL", name(events().get(3)));
        // The banner failure adds nothing to calls, so index 0 is the native failure, with a null
        // detail.
        assertEquals("slot-1/OTHER/null", calls.get(0));

        load("fullscreen", "-1");
        // Here slotId carries the placement id -1, and reason and detail both read 1001.
        assertEquals("-1/1001/1001", calls.get(1));
    }

    @Test
    public void anUnknownTypeOnlyLogs() {
        load("video", "5");

        assertTrue(calls.isEmpty());
        assertTrue(events().isEmpty());
        // Index 1 because another line under AdLogger.TAG is logged first.
        assertEquals("no baidu_type", ShadowLog.getLogsForTag(AdLogger.TAG).get(1).msg);
    }
}
