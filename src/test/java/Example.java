/*
 * Runs jobs inside Robolectric, playing the host app. It starts the download service and waits for
 * the installer intent, draws the hexagon progress view to a PNG, loads native ads through
 * BaiduAdAdapter and prints their callbacks and logged events, and sends analytics events through
 * a printing provider. Each job reads its inputs from system properties with defaults, except the
 * download, which does nothing without a url. Results are printed, not asserted.
 */
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.util.Log;
import android.view.View;

import com.quameza.android.R;
import com.quameza.android.ui.service.DownloadService2;
import com.quameza.android.ui.widget.progress.CustomProgressHexagon;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import orca.ads.demo.myadlibrary.internal.ad.bean.AdNode;
import unnamed.AdAdapter;
import unnamed.AdFailInfo;
import unnamed.AdListener;
import unnamed.AdLogger;
import unnamed.AdRequest;
import unnamed.BaiduAdAdapter;
import unnamed.CleanerSdk;
import unnamed.CleanerSdkEvents;
import unnamed.InterstitialAdData;
import unnamed.SdkClientInfo;
import unnamed.SdkOptions;

/**
 * Plays the host's part for each job and prints what happens. Surefire's default run leaves it out:
 * mvn -q test -Dtest=Example -Durl=http://127.0.0.1:8000/app.apk
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Example {

    @Test
    public void downloadUpdate() throws Exception {
        String url = System.getProperty("url");
        // Without a url property the job returns at once, so a plain run makes no network request.
        if (url == null) {
            System.out.println("download: give -Durl=http://... to download an update");
            return;
        }
        Application app = RuntimeEnvironment.getApplication();
        Intent start = new Intent(app, DownloadService2.class).putExtra("url", url);
        // startCommand(0, 1) passes no flags and start id 1, as for a first start.
        Robolectric.buildService(DownloadService2.class, start).create().startCommand(0, 1);
        System.out.println("download: started DownloadService2 with " + url);
        Intent installer = null;
        // Polls every 100 ms, up to 600 times (about 60 s), for the installer activity the service
        // is expected to start once the file is written.
        for (int i = 0; i < 600 && installer == null; i++) {
            Thread.sleep(100);
            installer = shadowOf(app).getNextStartedActivity();
        }
        // Runs tasks queued on the main looper so that a toast the service posted is recorded
        // before its text is read.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("download: toast: " + ShadowToast.getTextOfLatestToast());
        System.out.println("download: installer: " + installer + (installer == null ? "" : " data " + installer.getDataString()));
        // The path DownloadService2Test expects the APK at; its length prints as 0 if nothing was
        // written there.
        File apk = new File(app.getFilesDir(), "SuperFastBooster.apk");
        System.out.println("download: " + apk + " has " + apk.length() + " bytes");
    }

    @Test
    public void hexagonProgress() throws Exception {
        // Colors are ARGB hex strings and the width is in pixels, each taken from a property or
        // its default.
        CustomProgressHexagon view = new CustomProgressHexagon(RuntimeEnvironment.getApplication(),
                Robolectric.buildAttributeSet()
                        .addAttribute(R.attr.circleColor, System.getProperty("circleColor", "#ff3f51b5"))
                        .addAttribute(R.attr.circleProgressColor, System.getProperty("circleProgressColor", "#ffff9800"))
                        .addAttribute(R.attr.roundWidth, System.getProperty("roundWidth", "12px"))
                        .build());
        // A non-numeric max or progress property makes parseInt or parseDouble throw
        // NumberFormatException, ending the job.
        view.setmax(Integer.parseInt(System.getProperty("max", "100")));
        view.setprogress(Double.parseDouble(System.getProperty("progress", "40")));
        int size = Integer.parseInt(System.getProperty("size", "300"));
        // EXACTLY forces the view to the square size, and layout then places it at the origin.
        int spec = View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY);
        view.measure(spec, spec);
        view.layout(0, 0, size, size);
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        // Opaque white underneath, so parts the view leaves transparent come out white in the PNG.
        bitmap.eraseColor(0xffffffff);
        view.draw(new Canvas(bitmap));
        File out = new File(System.getProperty("out", "target/hexagon.png")).getAbsoluteFile();
        try (OutputStream os = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        System.out.println("hexagon: progress " + view.getprogress() + " of " + view.getmax() + " written to " + out);
    }

    @Test
    public void nativeAds() {
        // The given placement, then "0", which BaiduAdAdapterTest shows being refused, so one run
        // prints both a load and a failure.
        for (String placementId : new String[] {System.getProperty("placementId", "7"), "0"}) {
            AdNode node = new AdNode();
            node.slot_id = "slot-1";
            node.slot_name = "home";
            BaiduAdAdapter adapter = new BaiduAdAdapter(RuntimeEnvironment.getApplication(), node);
            adapter.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded(AdAdapter loaded) {
                    System.out.println("ad: onAdLoaded, title " + loaded.getAdData().getTitle()
                            + ", time out " + loaded.getAdData().timeOut + " ms");
                    // Reports the exposure straight after the load, which BaiduAdAdapterTest
                    // expects to log one more event.
                    loaded.reportExposure();
                }

                @Override
                public void onInterstitialAdLoaded(InterstitialAdData data) {
                    System.out.println("ad: onInterstitialAdLoaded");
                }

                @Override
                public void onAdFailed(AdFailInfo info) {
                    System.out.println("ad: onAdFailed slotId " + info.slotId + ", reason " + info.reason);
                }
            });
            AdRequest request = new AdRequest();
            request.type = "native";
            request.placementId = placementId;
            System.out.println("ad: native load of placement " + placementId);
            adapter.startLoad(0, request);
            // Runs callbacks the adapter posted to the main looper before the next placement
            // starts.
            shadowOf(Looper.getMainLooper()).idle();
        }
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(AdLogger.TAG_EVENT)) {
            // EventReporter writes each event at info level, so this keeps only the events.
            if (item.type == Log.INFO) {
                System.out.println("ad: event " + item.msg);
            }
        }
    }

    @Test
    public void cleanerEvents() {
        // The provider is held statically, so it stays in place for later tests until it is
        // cleared at the end.
        CleanerSdkEvents.setProvider(new CleanerSdk.AnalyticsProvider() {
            @Override
            public void sendEvent(String category, String action, String label, String value, String extra, String eid) {
                System.out.println("cleaner: sendEvent " + category + " " + action + " label=" + label
                        + " value=" + value + " extra=" + extra + " eid=" + eid);
            }

            @Override
            public void sendCountableEvent(String category, String action, String label) {
                System.out.println("cleaner: sendCountableEvent " + category + " " + action + " label=" + label);
            }
        });
        SdkOptions options = new SdkOptions();
        options.setInitValue(true);
        SdkClientInfo client = new SdkClientInfo("event-1");
        // With init value true, the init event goes out as a countable event labeled "true".
        CleanerSdkEvents.reportInit(options);
        CleanerSdkEvents.reportConfigSyncNotChanged(304);
        // The flag goes out as "1" and 512 as the value string, with eid event-1 from the client.
        CleanerSdkEvents.reportAutoCleanShowSuccess(true, 512, client);
        // The touch id becomes the value, and the extra holds JSON with slotId and the events
        // array.
        CleanerSdkEvents.reportTouchCollect("touch-1", new JSONArray().put("down").put("up"), client);
        // Clears the static provider so later tests do not print through this one.
        CleanerSdkEvents.setProvider(null);
    }
}
