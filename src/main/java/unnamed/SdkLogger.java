package unnamed;

import android.util.Log;

/**
 * Writes through android.util.Log under the name it was created with.
 */
public class SdkLogger {

    private final String name;

    /**
     * Package-private, so other code goes through SdkLoggers.create.
     */
    SdkLogger(String name) {
        this.name = name;
    }

    public boolean isDebugEnabled() {
        // Follows the log level set for this name, so debug output can be skipped when it is off.
        return Log.isLoggable(name, Log.DEBUG);
    }

    public void debug(String message) {
        Log.d(name, message);
    }

    public void warn(String message) {
        Log.w(name, message);
    }
}
