/*
 * Tells a caller whether a requested full-screen ad show succeeded.
 */
package app.ads.fullscreen;

public interface AdShowCallback {
    void onResult(boolean success);
}
