/*
 * Wraps a CountDownView as the TickListener that CountDownHandler casts back to reach the view.
 */
package workout.ui;

import com.cylalor.workoutprocesslib.view.CountDownView;

public class CountDownViewListener implements CountDownTimer.TickListener {
    public final CountDownView view;

    public CountDownViewListener(CountDownView view) {
        this.view = view;
    }


}
