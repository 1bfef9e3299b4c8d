/*
 * Posted by onSwipeComplete for a swipe made too early: it opens the exit dialog and resets the
 * swipe view.
 */
package app.workout.fragment;

public class DelayedExitTask implements Runnable {
    public final ChallengeFragment fragment;

    public DelayedExitTask(ChallengeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.confirmExit();
        fragment.swipeView.reset();
    }
}
