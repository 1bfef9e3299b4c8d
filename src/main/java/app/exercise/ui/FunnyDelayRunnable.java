package app.exercise.ui;

/**
 * LandadorFragment.onCreateView posts this, so the ad request starts 100 ms after the view is built.
 */
public class FunnyDelayRunnable implements Runnable {
    public final LandadorFragment fragment;

    public FunnyDelayRunnable(LandadorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        LandadorFragment.loadAd(fragment);
    }
}
