/*
 * Forwards cleaner SDK analytics events to one externally set provider under the fixed category
 * "cleanersdk". Each public report method maps one occurrence to an action name and flattens its
 * arguments into string label, value and extra slots: booleans become "1" or "0", and numbers
 * become decimal text. Tracked events go through sendTrackedEvent, which derives an event id from
 * the client info and hands everything to sendEvent. Init and config-sync events go through
 * sendCountableEvent, which carries only an action and a label. setProvider must run before
 * reporting; until then both send paths log a warning and drop the event without queuing it.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 省电清理统计类
 */
public class CleanerSdkEvents {
    
    /**
     * Shared by both send paths: they warn when an event is dropped for lack of a provider and log
     * each sent event at debug level.
     */
    static final SdkLogger logger = SdkLoggers.create("Analytics");
    /**
     * Static state shared by every report method; it stays null until setProvider runs, and it is
     * a plain field with no synchronization or volatile marker.
     */
    static CleanerSdk.AnalyticsProvider provider;
    
    /**
     * Replaces any earlier provider outright. Passing null puts both send paths back into the
     * drop-and-warn branch, and events reported before the first call are not replayed.
     */
    public static void setProvider(CleanerSdk.AnalyticsProvider provider) {
        CleanerSdkEvents.provider = provider;
    }
    
    /**
     * Checking for null before hasInitValue keeps a missing options object from throwing; both
     * missing options and an unset init value give the label "default". Options holding init value
     * false give the label "false".
     */
    public static void reportInit(SdkOptions sdkOptions) {
        sendCountableEvent("cleanersdk_init",
                sdkOptions == null || !sdkOptions.hasInitValue() ? "default" : Boolean.toString(sdkOptions.getInitValue())
        );
    }
    
    /**
     * The event id derived from the client info becomes the label here, because countable events
     * have no separate event id slot.
     */
    public static void reportConfigSyncSuccess(SdkClientInfo sdkClientInfo) {
        sendCountableEvent("cleanersdk_config_info_sync_success", ClientInfoUtils.getEventId(sdkClientInfo));
    }
    
    /**
     * The config code is sent as a decimal label, so a code of 304 arrives as "304"; the failed
     * variant below uses the same layout.
     */
    public static void reportConfigSyncNotChanged(int configCode) {
        sendCountableEvent("cleanersdk_config_info_sync_not_changed", Integer.toString(configCode));
    }
    
    public static void reportConfigSyncFailed(int configCode) {
        sendCountableEvent("cleanersdk_config_info_sync_failed", Integer.toString(configCode));
    }
    
    /**
     * The slot id and the events array are wrapped in one JSON object whose text goes in the extra
     * slot, while the touch id is also sent as the value. The catch handles the checked
     * JSONException that org.json's put can throw. Because the send call also sits inside the try,
     * any exception from the provider is printed and swallowed here, unlike in every other report
     * method.
     */
    public static void reportTouchCollect(String touchId, JSONArray events, SdkClientInfo sdkClientInfo) {
        try {
            JSONObject json = new JSONObject();
            json.put("slotId", touchId);
            json.put("events", events);
            sendTrackedEvent("cleanersdk_on_touch_collect", null, touchId, json.toString(), sdkClientInfo);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
    
    /**
     * The label is the literal key "packageName", and the value holds the actual package name.
     */
    public static void reportInstallApp(SdkClientInfo sdkClientInfo, String packageName) {
        sendTrackedEvent("cleanersdk_install_app", "packageName", packageName, null, sdkClientInfo);
    }
    
    /**
     * Screen and battery lifecycle events carry no payload: label, value and extra are all null,
     * and only the action name and the event id tell them apart.
     */
    public static void reportOnScreenOn(SdkClientInfo sdkClientInfo) {
        sendTrackedEvent("cleanersdk_on_screen_on", null, null, null, sdkClientInfo);
    }
    
    public static void reportOnScreenOff(SdkClientInfo sdkClientInfo) {
        sendTrackedEvent("cleanersdk_on_screen_off", null, null, null, sdkClientInfo);
    }
    
    public static void reportOnUserPresent(SdkClientInfo sdkClientInfo) {
        sendTrackedEvent("cleanersdk_on_user_present", null, null, null, sdkClientInfo);
    }
    
    public static void reportOnShowBattery(SdkClientInfo sdkClientInfo) {
        sendTrackedEvent("cleanersdk_on_show_battery", null, null, null, sdkClientInfo);
    }
    
    public static void reportOnDismissBattery(SdkClientInfo sdkClientInfo) {
        sendTrackedEvent("cleanersdk_on_dismiss_battery", null, null, null, sdkClientInfo);
    }
    
    /**
     * This is the only tracked event sent without client info.
     */
    public static void reportOnCleanShortcutCreate() {
        sendTrackedEvent("cleanersdk_on_clean_shortcut_activity_create", null, null, null, null);
    }
    
    public static void reportOnCleanShortcutClick(SdkClientInfo sdkClientInfo) {
        sendTrackedEvent("cleanersdk_on_clean_shortcut_click", null, null, null, sdkClientInfo);
    }
    
    public static void reportOnBatteryKillLockscreen(SdkClientInfo sdkClientInfo) {
        sendTrackedEvent("cleanersdk_on_battery_kill_lockscreen", null, null, null, sdkClientInfo);
    }
    
    /**
     * Presence goes in the label and memory in the value. For example, a user who is present with
     * 72 memory used sends label "1" and value "72".
     */
    public static void reportAutoCleanShowSuccess(boolean isUserPresent, int memoryUsed, SdkClientInfo sdkClientInfo) {
        sendTrackedEvent("cleanersdk_auto_clean_show_success",
                isUserPresent ? "1" : "0",
                Integer.toString(memoryUsed),
                null,
                sdkClientInfo
        );
    }
    
    /**
     * The label stays null, the catcher name goes in the value and the failure message goes in the
     * extra.
     */
    public static void reportAutoCleanShowFailedException(String catcherName, String message, SdkClientInfo sdkClientInfo) {
        sendTrackedEvent("cleanersdk_auto_clean_show_failed_exception",
                null,
                catcherName,
                message,
                sdkClientInfo
        );
    }
    
    public static void reportAutoCleanShowFailedShowing(SdkClientInfo sdkClientInfo) {
        sendTrackedEvent("cleanersdk_auto_clean_show_failed_showing", null, null, null, sdkClientInfo);
    }
    
    /**
     * keepUi false with a 3000 delay sends label "0" and value "3000".
     */
    public static void reportAutoCleanAutoClosed(boolean keepUi, long autoCloseDelay, SdkClientInfo sdkClientInfo) {
        sendTrackedEvent("cleanersdk_auto_clean_auto_closed",
                keepUi ? "1" : "0",
                Long.toString(autoCloseDelay),
                null,
                sdkClientInfo
        );
    }
    
    /**
     * The button, window and close-area events that follow share one layout: only the label is
     * set, and it carries the presence flag as "1" or "0".
     */
    public static void reportAutoCleanBtnSettingClicked(boolean isUserPresent, SdkClientInfo sdkClientInfo) {
        sendTrackedEvent("cleanersdk_auto_clean_btn_setting_clicked", isUserPresent ? "1" : "0", null, null, sdkClientInfo);
    }
    
    public static void reportAutoCleanBtnCloseClicked(boolean isUserPresent, SdkClientInfo sdkClientInfo) {
        sendTrackedEvent("cleanersdk_auto_clean_btn_close_clicked", isUserPresent ? "1" : "0", null, null, sdkClientInfo);
    }
    
    public static void reportAutoCleanAttachWindow(boolean isUserPresent, SdkClientInfo sdkClientInfo) {
        sendTrackedEvent("cleanersdk_auto_clean_attach_window", isUserPresent ? "1" : "0", null, null, sdkClientInfo);
    }
    
    public static void reportAutoCleanDetachWindow(boolean isUserPresent, SdkClientInfo sdkClientInfo) {
        sendTrackedEvent("cleanersdk_auto_clean_detach_window", isUserPresent ? "1" : "0", null, null, sdkClientInfo);
    }
    
    public static void reportAutoCleanCloseAreaClicked(boolean isUserPresent, SdkClientInfo sdkClientInfo) {
        sendTrackedEvent("cleanersdk_auto_clean_close_area_clicked", isUserPresent ? "1" : "0", null, null, sdkClientInfo);
    }
    
    public static void reportAutoCleanOnConfigurationClosed(boolean isUserPresent, SdkClientInfo sdkClientInfo) {
        sendTrackedEvent("cleanersdk_auto_clean_on_configuration_closed", isUserPresent ? "1" : "0", null, null, sdkClientInfo);
    }
    
    public static void reportAutoCleanDismissCleanOnScreenOff(SdkClientInfo sdkClientInfo) {
        sendTrackedEvent("cleanersdk_auto_clean_dismiss_clean_on_screen_off", null, null, null, sdkClientInfo);
    }
    
    public static void reportAutoCleanCheckFailNoConfig(SdkClientInfo sdkClientInfo) {
        sendTrackedEvent("cleanersdk_auto_clean_check_fail_no_config", null, null, null, sdkClientInfo);
    }
    
    public static void reportAutoCleanCheckFailFuncClosed(SdkClientInfo sdkClientInfo) {
        sendTrackedEvent("cleanersdk_auto_clean_check_fail_func_closed", null, null, null, sdkClientInfo);
    }
    
    /**
     * Unlike the button and window events above, both flags go into the value and extra slots and
     * the label stays null. Readers must decode slots per action, not by a fixed position.
     */
    public static void reportAutoCleanCheckFailAutoCleanClosed(boolean isUserPresent, boolean isScreenOn, SdkClientInfo sdkClientInfo) {
        sendTrackedEvent("cleanersdk_auto_clean_check_fail_auto_clean_closed",
                null,
                isUserPresent ? "1" : "0",
                isScreenOn ? "1" : "0",
                sdkClientInfo
        );
    }
    
    public static void reportAutoCleanCheckFailNoNetwork(SdkClientInfo sdkClientInfo) {
        sendTrackedEvent("cleanersdk_auto_clean_check_fail_no_network", null, null, null, sdkClientInfo);
    }
    
    public static void reportAutoCleanCheckFailBatteryShowing(SdkClientInfo sdkClientInfo) {
        sendTrackedEvent("cleanersdk_auto_clean_check_fail_battery_showing", null, null, null, sdkClientInfo);
    }
    
    public static void reportAutoCleanCheckFailLockscreenRestricted(SdkClientInfo sdkClientInfo) {
        sendTrackedEvent("cleanersdk_auto_clean_check_fail_lockscreen_restricted", null, null, null, sdkClientInfo);
    }
    
    /**
     * Used memory goes in the value and the threshold in the extra. For example, 85 used against a
     * threshold of 80 sends "85" and "80".
     */
    public static void reportAutoCleanCheckFailMemoryNotLow(int usedMemory, int memoryThreshold, SdkClientInfo sdkClientInfo) {
        sendTrackedEvent("cleanersdk_auto_clean_check_fail_memory_not_low",
                null,
                Integer.toString(usedMemory),
                Integer.toString(memoryThreshold),
                sdkClientInfo
        );
    }
    
    public static void reportAutoCleanCheckStart(SdkClientInfo sdkClientInfo) {
        sendTrackedEvent("cleanersdk_auto_clean_check_start", null, null, null, sdkClientInfo);
    }
    
    /**
     * The configured interval goes in the value and the measured milliseconds in the extra, both
     * as decimal longs.
     */
    public static void reportAutoCleanCheckFailIntervalLimit(long intervalConfig, long intervalMillis, SdkClientInfo sdkClientInfo) {
        sendTrackedEvent("cleanersdk_auto_clean_check_fail_interval_limit",
                null,
                Long.toString(intervalConfig),
                Long.toString(intervalMillis),
                sdkClientInfo
        );
    }
    
    /**
     * The shown count goes in the value and the daily limit in the extra. For example, 5 shown
     * with a limit of 5 sends "5" and "5".
     */
    public static void reportAutoCleanCheckFailCountLimit(int shownCount, int countInOneDay, SdkClientInfo sdkClientInfo) {
        sendTrackedEvent("cleanersdk_auto_clean_check_fail_count_limit",
                null,
                Integer.toString(shownCount),
                Integer.toString(countInOneDay),
                sdkClientInfo
        );
    }
    
    /**
     * The check string is sent unchanged in the value slot with a null label.
     */
    public static void reportAutoCleanCheckFailPriorPkg(String check, SdkClientInfo sdkClientInfo) {
        sendTrackedEvent("cleanersdk_auto_clean_check_fail_prior_pkg", null, check, null, sdkClientInfo);
    }
    
    public static void reportAutoCleanCheckFailNoAdCached(String screenType, SdkClientInfo sdkClientInfo) {
        sendTrackedEvent("cleanersdk_auto_clean_check_fail_no_ad_cached", null, screenType, null, sdkClientInfo);
    }
    
    /**
     * This action and the one below share a layout and differ only in action name, so the
     * distinction exists only in that name.
     */
    public static void reportEnforceAutoClean(int usedMemory, SdkClientInfo sdkClientInfo) {
        sendTrackedEvent("cleanersdk_enforce_auto_clean", null, Integer.toString(usedMemory), null, sdkClientInfo);
    }
    
    public static void reportAutoEnforceAutoClean(int usedMemory, SdkClientInfo sdkClientInfo) {
        sendTrackedEvent("cleanersdk_auto_enforce_auto_clean", null, Integer.toString(usedMemory), null, sdkClientInfo);
    }
    
    public static void reportUserSetMemoryThreshold(int memoryThreshold, SdkClientInfo sdkClientInfo) {
        sendTrackedEvent("cleanersdk_user_set_memory_threshold", null, Integer.toString(memoryThreshold), null, sdkClientInfo);
    }
    
    /**
     * The enabled flag goes in the value slot rather than the label, so true is sent as value "1".
     */
    public static void reportUserChangeAutoClean(boolean enabled, SdkClientInfo sdkClientInfo) {
        sendTrackedEvent("cleanersdk_user_change_auto_clean", null, enabled ? "1" : "0", null, sdkClientInfo);
    }
    
    /**
     * The four preload events put the position ids in the label and the spread in the value.
     */
    public static void reportAdPreloadStart(String posIds, String spread, SdkClientInfo sdkClientInfo) {
        sendTrackedEvent("cleanersdk_ad_preload_start", posIds, spread, null, sdkClientInfo);
    }
    public static void reportAdPreloadLoaded(String posIds, String spread, SdkClientInfo sdkClientInfo) {
        sendTrackedEvent("cleanersdk_ad_preload_loaded", posIds, spread, null, sdkClientInfo);
    }

    public static void reportAdPreloadInterstitialLoaded(String posIds, String spread, SdkClientInfo sdkClientInfo) {
        sendTrackedEvent("cleanersdk_ad_preload_interstitial_loaded", posIds, spread, null, sdkClientInfo);
    }

    public static void reportAdPreloadFailed(String posIds, String spread, SdkClientInfo sdkClientInfo) {
        sendTrackedEvent("cleanersdk_ad_preload_failed", posIds, spread, null, sdkClientInfo);
    }

    /**
     * From here, load, click and cancel events move the position ids into the value slot and leave
     * the label null, unlike the preload events above.
     */
    public static void reportAdLoadStart(String posIds, SdkClientInfo sdkClientInfo) {
        sendTrackedEvent("cleanersdk_ad_load_start", null, posIds, null, sdkClientInfo);
    }

    public static void reportAdLoadLoaded(String posIds, SdkClientInfo sdkClientInfo) {
        sendTrackedEvent("cleanersdk_ad_load_loaded", null, posIds, null, sdkClientInfo);
    }

    public static void reportAdLoadInterstitialLoaded(String posIds, SdkClientInfo sdkClientInfo) {
        sendTrackedEvent("cleanersdk_ad_load_interstitial_loaded", null, posIds, null, sdkClientInfo);
    }

    public static void reportAdLoadFailed(String posIds, SdkClientInfo sdkClientInfo) {
        sendTrackedEvent("cleanersdk_ad_load_failed", null, posIds, null, sdkClientInfo);
    }

    public static void reportAdAdded(String posIds, SdkClientInfo sdkClientInfo) {
        sendTrackedEvent("cleanersdk_ad_added", null, posIds, null, sdkClientInfo);
    }

    public static void reportAdClicked(String posIds, SdkClientInfo sdkClientInfo) {
        sendTrackedEvent("cleanersdk_ad_clicked", null, posIds, null, sdkClientInfo);
    }

    public static void reportAdCancel(String posIds, SdkClientInfo sdkClientInfo) {
        sendTrackedEvent("cleanersdk_ad_cancel", null, posIds, null, sdkClientInfo);
    }

    public static void reportAdPrivacyIconClicked(String posIds, SdkClientInfo sdkClientInfo) {
        sendTrackedEvent("cleanersdk_ad_privacy_icon_clicked", null, posIds, null, sdkClientInfo);
    }

    public static void reportUnlockAdCheckFailFuncClosed(SdkClientInfo sdkClientInfo) {
        sendTrackedEvent("cleanersdk_unlock_ad_check_fail_func_closed", null, null, null, sdkClientInfo);
    }

    /**
     * Both this action and the interval_limit action below carry the configured interval in the
     * value and the measured milliseconds in the extra; only their action names differ.
     */
    public static void reportUnlockAdCheckFailInterval(long intervalConfig, long intervalMillis, SdkClientInfo sdkClientInfo) {
        sendTrackedEvent("cleanersdk_unlock_ad_check_fail_interval",
                null,
                Long.toString(intervalConfig),
                Long.toString(intervalMillis),
                sdkClientInfo
        );
    }

    /**
     * The shown count goes in the value and the daily limit in the extra, the same layout the auto
     * clean count check uses.
     */
    public static void reportUnlockAdCheckFailCountLimit(int shownCount, int countInOneDay, SdkClientInfo sdkClientInfo) {
        sendTrackedEvent("cleanersdk_unlock_ad_check_fail_count_limit",
                null,
                Integer.toString(shownCount),
                Integer.toString(countInOneDay),
                sdkClientInfo
        );
    }

    public static void reportUnlockAdCheckFailIntervalLimit(long intervalConfig, long intervalMillis, SdkClientInfo sdkClientInfo) {
        sendTrackedEvent("cleanersdk_unlock_ad_check_fail_interval_limit",
                null,
                Long.toString(intervalConfig),
                Long.toString(intervalMillis),
                sdkClientInfo
        );
    }

    public static void reportUnlockAdShowCheckOk(SdkClientInfo sdkClientInfo) {
        sendTrackedEvent("cleanersdk_unlock_ad_show_check_ok", null, null, null, sdkClientInfo);
    }

    public static void reportUnlockLoadFailedLoading(SdkClientInfo sdkClientInfo) {
        sendTrackedEvent("cleanersdk_unlock_load_failed_Loading", null, null, null, sdkClientInfo);
    }

    public static void reportInstallAdCheckFailFuncClosed(SdkClientInfo sdkClientInfo) {
        sendTrackedEvent("cleanersdk_install_ad_check_fail_func_closed", null, null, null, sdkClientInfo);
    }

    /**
     * The layout matches the other count-limit events: the shown count goes in the value and the
     * daily limit in the extra.
     */
    public static void reportInstallAdShowCheckFailCountLimit(int shownCount, int countInOneDay, SdkClientInfo sdkClientInfo) {
        sendTrackedEvent("cleanersdk_install_ad_show_check_fail_count_limit",
                null,
                Integer.toString(shownCount),
                Integer.toString(countInOneDay),
                sdkClientInfo
        );
    }

    public static void reportNothing(String posIds, SdkClientInfo sdkClientInfo) {
    }

    /**
     * With no provider, the full event is logged at warn and discarded. The debug message is only
     * built when debug logging is enabled, which avoids the string concatenation on every call.
     * Null slots print as "null" in the log but reach the provider as real nulls.
     */
    private static void sendEvent(String action, String label, String value, String extra, String eid) {
        if (provider == null) {
            logger.warn("sendEvent without provider category:cleanersdk action:" + action + " label:" + label + " value:" + value + " extra:" + extra + " eid:" + eid);
            return;
        }
        if (logger.isDebugEnabled()) {
            logger.debug("sendEvent category:cleanersdk action:" + action + " label:" + label + " value:" + value + " extra:" + extra + " eid:" + eid);
        }
        provider.sendEvent("cleanersdk", action, label, value, extra, eid);
    }

    /**
     * Each tracked event's eid comes from ClientInfoUtils.getEventId. A null client info, as
     * passed by the shortcut-create report, goes into that call unchanged.
     */
    private static void sendTrackedEvent(String action, String label, String value, String extra, SdkClientInfo sdkClientInfo) {
        sendEvent(action, label, value, extra, ClientInfoUtils.getEventId(sdkClientInfo));
    }

    /**
     * It follows the same provider guard and debug logging as sendEvent, but it calls the
     * provider's countable entry point with just the category, the action and the label.
     */
    private static void sendCountableEvent(String action, String label) {
        if (provider == null) {
            logger.warn("sendCountableEvent without provider category:cleanersdk action:" + action + " label:" + label);
            return;
        }
        if (logger.isDebugEnabled()) {
            logger.debug("sendCountableEvent category:cleanersdk action:" + action + " label:" + label);
        }
        provider.sendCountableEvent("cleanersdk", action, label);
    }

}
