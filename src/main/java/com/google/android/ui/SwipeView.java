/*
 * A swipe-to-confirm row: a label and an animated arrow sit in a horizontal container centred in
 * this layout, and dragging to the right moves that container with the finger. On release, a drag
 * past seven fifteenths of the width or a fast rightward fling counts as a swipe. The listener is
 * then handled as a SwipeController, the container is pushed far off to the right, and the view
 * stays in the chosen state so later touches no longer move it.
 */
package com.google.android.ui;

import util.DpUtil;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import swipe.SwipeController;
import swipe.SwipeRetryRunnable;

import landador.kegelexercises.pelvicfloor.pfm.R;

import swipeview.SwipeViewInitializer;
import widgetattrs.WidgetStyleables;

public class SwipeView extends RelativeLayout {

    public static final int STATE_IDLE = 1;
    /**
     * Once set after a successful swipe, nothing here sets the state back to idle, so move and up
     * events are ignored from then on.
     */
    private static final int STATE_CHOSEN = 2;
    /**
     * Last horizontal distance from the touch-down point, kept between move and up events to
     * decide whether the swipe went far enough.
     */
    public float dragOffset;
    /**
     * Refreshed on each dispatchDraw and used as the width for the swipe threshold.
     */
    public int width;
    public LinearLayout container;
    public int state = STATE_IDLE;
    public String text;
    public TextView tvSlideTextView;
    public ImageView img;
    /**
     * Resting x of the container; drags and snap-back are measured from it.
     */
    public float initialX;
    public float touchStartX;
    public VelocityTracker velocityTracker;
    public SwipeListener swipeListener;


    public SwipeView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        TypedArray ta = context.obtainStyledAttributes(attrs, WidgetStyleables.SWIPE_VIEW);
        int textSize = (int) ta.getDimensionPixelSize(2, 15);
        int color = ta.getColor(1, 0xff000000);
        // Concatenating with an empty string turns a missing attribute into the text "null", which
        // the check below replaces with the default string resource.
        text = ("" + ta.getText(0)).toString();
        ta.recycle();

        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.HORIZONTAL);
        container.setGravity(Gravity.CENTER_VERTICAL);
        tvSlideTextView = new TextView(context);
        if (text.equals("null") || text == null || text.equals("")){
            this.text = context.getString(R.string.wp_slide_right);}
        tvSlideTextView.setText(text);
        tvSlideTextView.setTextColor(Color.WHITE);
        tvSlideTextView.setTextSize(22);
        tvSlideTextView.setMaxLines(2);

        img = new ImageView(context);

        LinearLayout.LayoutParams tileParams = new LinearLayout.LayoutParams(0,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        // Zero width with weight 1 makes the label take all space the arrow leaves.
        tileParams.weight = 1; //Remaining Space
        tileParams.gravity = Gravity.CENTER_VERTICAL;
        tileParams.setMargins(DpUtil.dpToPx(getContext(),16), 0, 0, 0);
        tvSlideTextView.setLayoutParams(tileParams);
        LinearLayout.LayoutParams imgParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        imgParams.setMargins(DpUtil.dpToPx(getContext(), 8.5f), 0, DpUtil.dpToPx(getContext(), 16), 0);



        img.setLayoutParams(imgParams);
        container.addView(tvSlideTextView, 0, tileParams);

        container.addView(img, 1);

        ViewGroup.LayoutParams containerParams = new LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        ((LayoutParams) containerParams).addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);

        addView(container, containerParams);

        // Queued on the UI thread to run later, after this constructor returns.
        container.post(new SwipeViewInitializer(this));
        img.setImageResource(R.drawable.wp_swipearrowlist);
        // The cast and start assume the resource is an animation list, so the arrow animates from
        // construction.
        AnimationDrawable anim = (AnimationDrawable) img.getDrawable();
        anim.start();
    }


    @Override
    public final boolean onTouchEvent(MotionEvent ev) {

        final int action = ev.getActionMasked();
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(ev);
        // Velocity in pixels per millisecond, capped at 10, so the threshold of 4 used below means
        // 4000 pixels per second.
        velocityTracker.computeCurrentVelocity(1, 10);

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                touchStartX = ev.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                if (state != STATE_IDLE)
                    break;
                dragOffset = ev.getX() - touchStartX;
                // The cast truncates the offset, so a drag of 12.7 pixels moves the container 12
                // pixels.
                setProgress((int) dragOffset);
                break;

            case MotionEvent.ACTION_UP:
                if (state != STATE_IDLE)
                    break;
                // With a width of 300 the distance threshold is 140 pixels after integer division;
                // either condition alone counts as a swipe.
                if (dragOffset > ((width * 7) / 15) || velocityTracker.getXVelocity() > 4) {
                    // The listener must be a SwipeController, or this cast throws; a null listener
                    // fails on the next line.
                    SwipeController controller = (SwipeController) swipeListener;
                    if (controller.retryCount < 10) {
                        // A zero delay still runs the task on a later pass of this thread's
                        // message loop, not inside the touch event.
                        new Handler().postDelayed(new SwipeRetryRunnable(controller), 0);
                    } else {
                        controller.onSwipeFinished(1, false);
                    }
                    // Moves the container well beyond any screen width so it looks swiped away.
                    container.setX(initialX + 10000);
                    requestLayout();
                    state = STATE_CHOSEN;
                } else {
                    // A short or slow swipe snaps the container back to its resting position.
                    container.setX(initialX);
                    requestLayout();
                }
                break;
            default:
                // Other actions such as cancel go to the default handling; every handled action
                // returns true so the gesture stream keeps coming here.
                return super.onTouchEvent(ev);
        }
        return true;
    }


    private void setProgress(int progress) {
        // Only rightward offsets move the container; a leftward drag leaves it where it last was.
        if (initialX + progress > initialX) {
            container.setX(initialX + progress);
            container.requestLayout();
        }

    }

    @Override
    public final void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        width = getWidth();
    }


    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public final void onDetachedFromWindow() {
        if (velocityTracker != null) {
            // The tracker is pooled, so it is returned here and obtained again lazily on the next
            // touch.
            velocityTracker.recycle();
            velocityTracker = null;
        }
        super.onDetachedFromWindow();
    }


    public void setSwipeListener(SwipeListener swipeListener) {
        this.swipeListener = swipeListener;
    }

    public interface SwipeListener {
    }


}
