/*
 * Drives a CountDownTimer one tick at a time. Each message recomputes the time left from
 * stopTimeMillis, updates the CountDownViewListener's view and schedules the next message, until
 * the end listener fires at zero.
 */
package workout.ui;

import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

import com.cylalor.workoutprocesslib.view.CountDownView;

public class CountDownHandler extends Handler {
    public final CountDownTimer countDown;

    public CountDownHandler(CountDownTimer countDown) {
        this.countDown = countDown;
    }

    @Override
    public void handleMessage(Message msg) {
        // Locks on the timer, the same monitor its synchronized start, pause and resume use, so a
        // tick cannot interleave with them.
        synchronized (countDown) {
            if (countDown.cancelled) {
                return;
            }
            final long millisLeft = countDown.stopTimeMillis - SystemClock.elapsedRealtime();
            if (millisLeft <= 0) {
                countDown.millisLeft = 0;
                if (countDown.listener != null) {
                    CountDownViewListener listener = (CountDownViewListener) countDown.listener;
                    CountDownView.setText(listener.view, "0");
                    listener.view.invalidate();
                    if (CountDownView.getCountdownEndListener(listener.view) != null) {
                        CountDownView.getCountdownEndListener(listener.view).onCountdownEnd();
                    }
                }
            } else if(millisLeft < countDown.countDownInterval) {

                // no tick, just delay until done
               countDown.millisLeft = 0;
               sendMessageDelayed(obtainMessage(CountDownTimer.MSG), millisLeft);
            } else {
                long lastTickStart = SystemClock.elapsedRealtime();
                if (countDown.listener != null) {
                    CountDownViewListener listener = (CountDownViewListener) countDown.listener;
                    CountDownView view = listener.view;
                    CountDownView.setElapsedMillis(view, CountDownView.getSpeed(view) * 1000 - millisLeft);
                    // Shows whole seconds rounded up; for example, 4500 ms and 4000 ms left both
                    // show 5.
                    CountDownView.setText(listener.view, String.valueOf(millisLeft / 1000L + 1L));
                    listener.view.invalidate();
                }
                // take into account the time the tick update took
                countDown.millisLeft = millisLeft;
                long delay;
                delay = lastTickStart + countDown.countDownInterval - SystemClock.elapsedRealtime();

                // ensure non-negative interval
                while (delay < 0) {
                    // Example with a 1000 ms interval: if the update took 1300 ms, delay starts at
                    // -300 and becomes 700, skipping the missed tick.
                    delay += countDown.countDownInterval;
                }

                sendMessageDelayed(obtainMessage(CountDownTimer.MSG), delay);
            }
        }
    }
}
