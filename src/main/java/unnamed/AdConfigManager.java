package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The ad config stored in the app's SharedPreferences.
 */
public class AdConfigManager {

    public static final String PREFS_NAME = "ad_config";
    /** How long a loaded ad stays valid, in milliseconds. */
    public static final String KEY_CACHE_TIME = "cache_time";

    /**
     * One shared instance per application context.
     */
    private static AdConfigManager instance;

    private final Context context;
    private final SharedPreferences preferences;

    /**
     * Private so that the only way in is getInstance, which passes the application context.
     */
    private AdConfigManager(Context context) {
        this.context = context;
        preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Synchronized so that two threads cannot build two instances. A new instance is built when
     * the application context changes, as happens between Robolectric tests, so a stale
     * SharedPreferences is never read.
     */
    public static synchronized AdConfigManager getInstance(Context context) {
        Context application = context.getApplicationContext();
        if (instance == null || instance.context != application) {
            instance = new AdConfigManager(application);
        }
        return instance;
    }

    /** 0 when none is stored. */
    public long getCacheTime() {
        return preferences.getLong(KEY_CACHE_TIME, 0);
    }
}
