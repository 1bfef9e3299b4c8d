/*
 * Runnable that puts LearnTipActivity's viewPager on page 0 without a scroll animation. It holds
 * the activity directly rather than going through TipClickListener.
 */
package app.learn.listeners;

import landador.kegelexercises.pelvicfloor.pfm.activity.learn.LearnTipActivity;

public class TipPagerStartRunnable implements Runnable {

    public final LearnTipActivity activity;

    public TipPagerStartRunnable(LearnTipActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.viewPager.setCurrentItem(0, false);
    }
}
