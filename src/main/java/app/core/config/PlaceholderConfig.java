/*
 * Has no state; both constructors, including the boolean one, do nothing.
 */
package app.core.config;

public class PlaceholderConfig {
    public PlaceholderConfig() {
    }

    public PlaceholderConfig(final boolean b) {
    }
}
