/*
 * Tri-state init flag that is unset until setInitValue; check hasInitValue before getInitValue,
 * which needs a value.
 */
package unnamed;

public class SdkOptions {

    private Boolean initValue;

    public void setInitValue(boolean initValue) {
        this.initValue = initValue;
    }

    public boolean hasInitValue() {
        return initValue != null;
    }

    public boolean getInitValue() {
        return initValue;
    }
}
