/*
 * Single-method callback that the full-screen ad listeners call when a shown ad is closed.
 */
package app.ads.fullscreen;

public interface AdCloseListener {
    void onClose();
}
