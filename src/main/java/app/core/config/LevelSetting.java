/*
 * Holds a public int level taken from the first constructor argument.
 */
package app.core.config;

public class LevelSetting {
    public int level;

    public LevelSetting(final int level, final boolean b) {
        this.level = 0;
        this.level = level;
    }
}
