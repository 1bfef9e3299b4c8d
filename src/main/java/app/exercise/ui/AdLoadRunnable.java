/*
 * Delays the fragment's ad setup: the fragment posts it 100 ms after building its view, and
 * running it calls the static ad loader.
 */
package app.exercise.ui;

public class AdLoadRunnable implements Runnable {

    public final SettingsFragment fragment;

    public AdLoadRunnable(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        SettingsFragment.loadAd(fragment);
    }
}
