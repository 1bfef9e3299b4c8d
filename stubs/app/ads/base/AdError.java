// Stand-in for the ad library (baseadlib): the reason an ad did not load.
package app.ads.base;

public class AdError {
    public final String message;

    public AdError(String message) {
        this.message = message;
    }
}
