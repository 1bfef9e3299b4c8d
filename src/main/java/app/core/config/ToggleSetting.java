/*
 * A Setting with sound and vibrate switches; the no-argument constructor turns both on, the other
 * sets each.
 */
package app.core.config;

public class ToggleSetting extends Setting {
    public boolean soundOn;
    public boolean vibrateOn;

    public ToggleSetting() {
        this.soundOn = true;
        this.vibrateOn = true;
    }

    public ToggleSetting(final boolean soundOn, final boolean vibrateOn) {
        this.soundOn = soundOn;
        this.vibrateOn = vibrateOn;
    }
}
