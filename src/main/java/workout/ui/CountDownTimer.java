/*
 * Holds the state of a pausable countdown whose ticks are run by CountDownHandler, which is bound
 * to the constructing thread's looper. start sets an absolute stopTimeMillis. pause removes the
 * queued tick and keeps millisLeft from the last tick, and resume rebuilds stopTimeMillis from
 * that value.
 */
package workout.ui;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.SystemClock;

public class CountDownTimer {

    public TickListener listener;

    public long millisInFuture;
    public long countDownInterval;
    public long stopTimeMillis;
    public boolean cancelled = false;

    public boolean paused = false;

    /**
     * Written by each tick, and set to 0 during the final partial interval.
     */
    public long millisLeft;

    @SuppressLint("HandlerLeak")
    public Handler handler = new CountDownHandler(this);



    public CountDownTimer(long millisInFuture, long countDownInterval) {
        this.millisInFuture = millisInFuture;
        this.countDownInterval = countDownInterval;
    }

    /**
     * Clears the paused flag and any queued tick; a paused countdown continues from the remaining millis.
     */
    public final synchronized void resume() {
        if (handler != null) {
            boolean wasPaused = paused;
            paused = false;
            handler.removeMessages(MSG);
            if (wasPaused && !cancelled) {
                stopTimeMillis = SystemClock.elapsedRealtime() + millisLeft;
                handler.sendMessage(handler.obtainMessage(MSG));
            }
        }
    }

    /**
     * Ignored once less than one interval remains, so the last stretch of the countdown cannot be
     * paused.
     */
    public final synchronized void pause() {
        if(handler!=null) {
            if (cancelled) {
                return;
            }
            if (millisLeft < countDownInterval) {
                return;
            }
            if (!paused) {
                handler.removeMessages(MSG);
                paused = true;
            }
        }
    }

    public final synchronized void start() {
        // Throws only when both values are zero or negative.
        if (millisInFuture <= 0 && countDownInterval <= 0) {
            throw new RuntimeException("you must set the millisInFuture > 0 or countdownInterval >0");
        }
        cancelled = false;
        stopTimeMillis = SystemClock.elapsedRealtime() + millisInFuture;
        paused = false;
        handler.sendMessage(handler.obtainMessage(MSG));
    }




    public interface TickListener{

    }
    static final int MSG = 1;

}
