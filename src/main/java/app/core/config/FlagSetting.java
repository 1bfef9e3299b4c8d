/*
 * A Setting carrying one public boolean, false unless passed in.
 */
package app.core.config;

public class FlagSetting extends Setting {
    public boolean enabled;

    public FlagSetting() {
    }

    public FlagSetting(final boolean enabled) {
        this.enabled = enabled;
    }
}
