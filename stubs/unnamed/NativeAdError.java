/*
 * Stand-in for the ad SDK's native load error.
 */
package unnamed;

public class NativeAdError {

    private final int errorCode;
    private final String errorMessage;

    NativeAdError(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
