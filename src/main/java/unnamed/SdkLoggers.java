/*
 * Factory returning a new SdkLogger for the given name on each call.
 */
package unnamed;

public class SdkLoggers {

    public static SdkLogger create(String name) {
        return new SdkLogger(name);
    }
}
