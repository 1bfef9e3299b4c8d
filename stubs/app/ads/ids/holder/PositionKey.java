// Stand-in for the ad library (baseadlib): the config key of an ad position (a plain value).
package app.ads.ids.holder;

public class PositionKey {
    public final String key;

    public PositionKey(String key) {
        this.key = key;
    }
}
