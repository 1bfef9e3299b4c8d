/*
 * Stores the current x position of the SwipeView's container as that view's start x each time it
 * runs.
 */
package workout.ui;

import com.cylalor.workoutprocesslib.view.SwipeView;

public class SwipeRunnable implements Runnable {

    public final SwipeView swipeView;

    public SwipeRunnable(SwipeView swipeView) {
        this.swipeView = swipeView;
    }

    @Override
    public void run() {
        SwipeView.setStartX(swipeView, SwipeView.getContainer(swipeView).getX());
    }
}
