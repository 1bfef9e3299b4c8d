/*
 * Delayed task posted by TipClickListener that returns the tip pager to page 0 without animation,
 * reaching the activity through that listener.
 */
package app.learn.listeners;

public class TipPagerResetRunnable implements Runnable {

    public final TipClickListener host;

    public TipPagerResetRunnable(TipClickListener host) {
        this.host = host;
    }

    @Override
    public void run() {
        host.activity.viewPager.setCurrentItem(0, false);
    }
}
