/*
 * Performs one repeat tick of RepeatTouchListener: it reposts itself after the interval before
 * calling the click listener, so ticks continue until the touch ends and removes it.
 */
package app.dialogs;

public class RepeatRunnable implements Runnable
{
    public final RepeatTouchListener owner;

    public RepeatRunnable(RepeatTouchListener owner)
    {
        this.owner = owner;
    }

    @Override
    public void run()
    {
        RepeatTouchListener.getHandler(this.owner).postDelayed(this, RepeatTouchListener.getRepeatInterval(this.owner));
        RepeatTouchListener.getClickListener(this.owner).onClick(RepeatTouchListener.getTouchedView(this.owner));
    }
}
