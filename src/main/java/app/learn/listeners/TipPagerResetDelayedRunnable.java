/*
 * Delayed task posted by TipClickListener that returns the tip pager to page 0 without animation,
 * reaching the activity through that listener.
 */
package app.learn.listeners;

public class TipPagerResetDelayedRunnable implements Runnable {

    public final TipClickListener host;

    public TipPagerResetDelayedRunnable(TipClickListener host) {
        this.host = host;
    }

    @Override
    public void run() {
        host.activity.viewPager.setCurrentItem(0, false);
    }
}
