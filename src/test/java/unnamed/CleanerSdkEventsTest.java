/*
 * Checks how CleanerSdkEvents maps each report call onto the analytics provider. A recording
 * provider is installed before every test and cleared after it. Each test compares the recorded
 * arguments, six for sendEvent and three for sendCountableEvent, with the expected category,
 * action, label, value, extra and event id, or checks the warnings logged when no provider is set.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CleanerSdkEventsTest {

    /**
     * One list per provider call; its length tells which method was used.
     */
    private final List<List<String>> sent = new ArrayList<>();

    @Before
    public void setProvider() {
        CleanerSdkEvents.setProvider(new CleanerSdk.AnalyticsProvider() {
            @Override
            public void sendEvent(String category, String action, String label, String value, String extra, String eid) {
                sent.add(Arrays.asList(category, action, label, value, extra, eid));
            }

            @Override
            public void sendCountableEvent(String category, String action, String label) {
                sent.add(Arrays.asList(category, action, label));
            }
        });
    }

    @After
    public void clearProvider() {
        // The provider is static, so leaving it set would send later tests' events into this
        // instance's list.
        CleanerSdkEvents.setProvider(null);
    }

    @Test
    public void aTrackedEventReachesTheProviderWithTheClientsEventId() {
        CleanerSdkEvents.reportInstallApp(new SdkClientInfo("e-42"), "com.example");
        CleanerSdkEvents.reportOnCleanShortcutCreate();
        CleanerSdkEvents.reportAutoCleanCheckFailMemoryNotLow(62, 80, new SdkClientInfo("e-43"));

        // A null client gives a null eid, and an event without details sends null in every
        // optional slot.
        assertEquals(Arrays.asList(
                Arrays.asList("cleanersdk", "cleanersdk_install_app", "packageName", "com.example", null, "e-42"),
                Arrays.asList("cleanersdk", "cleanersdk_on_clean_shortcut_activity_create", null, null, null, null),
                Arrays.asList("cleanersdk", "cleanersdk_auto_clean_check_fail_memory_not_low", null, "62", "80", "e-43")),
                sent);
    }

    @Test
    public void flagsGoOutAsOneOrZero() {
        CleanerSdkEvents.reportAutoCleanShowSuccess(true, 512, null);
        CleanerSdkEvents.reportAutoCleanCheckFailAutoCleanClosed(false, true, null);

        // subList(2, 5) is label, value and extra: true becomes "1" and the count its decimal
        // string.
        assertEquals(Arrays.asList("1", "512", null), sent.get(0).subList(2, 5));
        // false and true map to "0" and "1" in value and extra.
        assertEquals(Arrays.asList(null, "0", "1"), sent.get(1).subList(2, 5));
    }

    @Test
    public void initAndConfigSyncAreCountable() {
        SdkOptions on = new SdkOptions();
        on.setInitValue(true);
        SdkOptions off = new SdkOptions();
        off.setInitValue(false);
        // A null options object and one never set both label the init event "default".
        CleanerSdkEvents.reportInit(null);
        CleanerSdkEvents.reportInit(new SdkOptions());
        CleanerSdkEvents.reportInit(on);
        CleanerSdkEvents.reportInit(off);
        CleanerSdkEvents.reportConfigSyncSuccess(new SdkClientInfo("e-7"));
        CleanerSdkEvents.reportConfigSyncFailed(304);

        assertEquals(Arrays.asList(
                Arrays.asList("cleanersdk", "cleanersdk_init", "default"),
                Arrays.asList("cleanersdk", "cleanersdk_init", "default"),
                Arrays.asList("cleanersdk", "cleanersdk_init", "true"),
                Arrays.asList("cleanersdk", "cleanersdk_init", "false"),
                Arrays.asList("cleanersdk", "cleanersdk_config_info_sync_success", "e-7"),
                Arrays.asList("cleanersdk", "cleanersdk_config_info_sync_failed", "304")),
                sent);
    }

    @Test
    public void touchCollectSendsTheTouchIdAndAJsonPayload() throws Exception {
        CleanerSdkEvents.reportTouchCollect("t-1", new JSONArray().put("down"), new SdkClientInfo("e-1"));

        assertEquals("t-1", sent.get(0).get(3));
        // The extra is a JSON object string, parsed here to check slotId and the events array.
        JSONObject extra = new JSONObject(sent.get(0).get(4));
        assertEquals("t-1", extra.getString("slotId"));
        assertEquals("down", extra.getJSONArray("events").getString(0));
    }

    @Test
    public void withoutAProviderAnEventIsOnlyLogged() {
        CleanerSdkEvents.setProvider(null);
        CleanerSdkEvents.reportOnScreenOn(new SdkClientInfo("e-1"));
        CleanerSdkEvents.reportInit(null);

        assertTrue(sent.isEmpty());
        // Without a provider each report logs a warning under "Analytics", so two reports give two
        // lines.
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("Analytics");
        assertEquals(2, logs.size());
        assertEquals(Log.WARN, logs.get(0).type);
        // The warning names the action in an "action:" field.
        assertTrue(logs.get(0).msg.contains("action:cleanersdk_on_screen_on"));
    }
}
