/*
 * Turns press-and-hold on a view into repeated clicks. ACTION_DOWN clicks at once and schedules
 * RepeatRunnable after the delay, and the runnable then reposts itself every interval through the
 * shared handler. ACTION_UP or ACTION_CANCEL removes the pending runnable and clears the pressed
 * view, which ends the chain.
 */
package app.dialogs;

import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;

/**
 * Fires the click listener on touch down and then repeatedly while the view stays pressed.
 */
public class RepeatTouchListener implements View.OnTouchListener
{
    public final View.OnClickListener clickListener;
    public int delay;
    /**
     * Created with the looper of the thread that constructs the listener, so every tick runs on
     * that thread.
     */
    public Handler handler = new Handler();
    public final int interval;
    public Runnable repeatRunnable = new RepeatRunnable(this);
    public View touchedView;

    public RepeatTouchListener(int delay, int interval, View.OnClickListener clickListener)
    {
        // Rejects a null listener and negative times; zero is allowed, and an interval of 0
        // reposts with no delay.
        if (clickListener == null) {
            throw new IllegalArgumentException("null runnable");
        } else if ((delay < 0) || (interval < 0)) {
            throw new IllegalArgumentException("negative interval");
        }
        this.delay = delay;
        this.interval = interval;
        this.clickListener = clickListener;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event)
    {
        switch (event.getAction())
        {
            default:
                return false;
            case MotionEvent.ACTION_DOWN:
                // Removing any pending tick first keeps a second down from starting a parallel
                // chain; with delay 400 and interval 100, clicks come at 0, 400, 500 and 600 ms
                // until release.
                this.handler.removeCallbacks(this.repeatRunnable);
                this.handler.postDelayed(this.repeatRunnable, this.delay);
                this.touchedView = view;
                this.touchedView.setPressed(true);
                this.clickListener.onClick(view);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                this.handler.removeCallbacks(this.repeatRunnable);
                this.touchedView.setPressed(false);
                this.touchedView = null;
                return true;
        }
    }

    public static int getRepeatInterval(RepeatTouchListener repeatTouchListener)
    {
        return repeatTouchListener.interval;
    }

    public static Handler getHandler(RepeatTouchListener repeatTouchListener)
    {
        return repeatTouchListener.handler;
    }

    public static View getTouchedView(RepeatTouchListener repeatTouchListener)
    {
        return repeatTouchListener.touchedView;
    }

    public static View.OnClickListener getClickListener(RepeatTouchListener repeatTouchListener)
    {
        return repeatTouchListener.clickListener;
    }
}
