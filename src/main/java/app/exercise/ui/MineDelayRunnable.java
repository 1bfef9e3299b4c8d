/*
 * Posted by MineFragment.onCreateView so MineFragment.loadAd starts 100 ms after the view is
 * built.
 */
package app.exercise.ui;

public class MineDelayRunnable implements Runnable {
    public final MineFragment mineFragment;
    public MineDelayRunnable(MineFragment mineFragment) {
        this.mineFragment = mineFragment;
    }

    @Override
    public void run() {
        MineFragment.loadAd(mineFragment);
    }
}
