/*
 * Wraps a public int set from the constructor's first argument.
 */
package app.core.config;

public class IntSetting {
    public int value;

    public IntSetting(final int value, final int n) {
        this.value = value;
    }
}
