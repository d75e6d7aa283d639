/*
 * Thin static wrappers over android.util.Log; TAG is the library's general tag, and EventReporter
 * writes under TAG_EVENT.
 */
package unnamed;

import android.util.Log;

public class AdLogger {

    public static final String TAG = "AdLibrary";
    public static final String TAG_EVENT = "AdEvent";

    public static void d(String tag, String message) {
        Log.d(tag, message);
    }

    public static void i(String tag, String message) {
        Log.i(tag, message);
    }

    public static void w(String tag, String message) {
        Log.w(tag, message);
    }
}
