/*
 * A full-width slide-to-confirm bar: a centred row with a hint label and an animated arrow follows
 * a rightward finger drag. On release it completes when the drag passes 7/15 of the view width or
 * the horizontal velocity is high enough, then calls SwipeListener once and moves the row out of
 * view. Otherwise the row snaps back to startX. The state field blocks further dragging after
 * completion until reset is called. startX is the row's resting position, settable through the
 * static setStartX.
 */
package com.cylalor.workoutprocesslib.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import alrotor.util.WorkoutUtils;
import app.workout.core.R;
import workout.ui.SwipeRunnable;

public class SwipeView extends RelativeLayout {
    public static final int STATE_NORMAL = 1;
    public static final int STATE_COMPLETE = 2;
    public Context context;
    public LinearLayout container;
    public TextView label;
    /**
     * Resting x of the container row; the drag, snap-back and reset positions are all offsets from
     * this value.
     */
    public float startX;
    public ImageView arrow;
    public String hintText;
    public int viewWidth;
    public SwipeListener swipeListener;
    public float touchDownX;
    /**
     * Horizontal distance from the touch-down point, reset to zero on each new touch.
     */
    public float dragX;
    /**
     * STATE_COMPLETE makes move and up events ignore the gesture until reset sets STATE_NORMAL
     * again.
     */
    public int state = STATE_NORMAL;
    public VelocityTracker velocityTracker;

    public SwipeView(Context context) {
        this(context, null, 0);
    }

    public SwipeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public SwipeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SwipeView);
        int textSizeDimension = a.getDimensionPixelSize(R.styleable.SwipeView_textSize, 15);
        int textColor = a.getColor(R.styleable.SwipeView_textColor, Color.BLACK);
        // Concatenating a missing attribute gives the text "null" rather than a null reference,
        // which is why init checks for that string.
        hintText = "" + a.getText(R.styleable.SwipeView_text);
        this.context = context;
        a.recycle();
        // hintText must be read before init, because init decides from it whether to use the
        // default hint string.
        init(this.context);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public SwipeView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SwipeView);
        int textSizeDimension = a.getDimensionPixelSize(R.styleable.SwipeView_textSize, 15);
        int textColor = a.getColor(R.styleable.SwipeView_textColor, Color.BLACK);
        hintText = "" + a.getText(R.styleable.SwipeView_text);
        this.context = context;
        a.recycle();
        init(this.context);
        velocityTracker = VelocityTracker.obtain();
    }

    public static float setStartX(SwipeView view, float startX) {
        view.startX = startX;
        return startX;
    }

    public static LinearLayout getContainer(SwipeView view) {
        return view.container;
    }

    public final void init(Context context) {
        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.HORIZONTAL);
        container.setGravity(Gravity.CENTER_VERTICAL);
        label = new TextView(context);
        if (hintText.equals("null") || hintText == null || hintText.equals("")) {
            hintText = context.getString(R.string.wp_slide_right);
        }
        label.setText(hintText);
        label.setTextColor(Color.WHITE);
        label.setTextSize(22);
        label.setMaxLines(2);
        arrow = new ImageView(context);
        // Zero width with weight 1 lets the label take all space left over by the arrow, so long
        // hints wrap to two lines instead of pushing the arrow out.
        LinearLayout.LayoutParams labelParam = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
        labelParam.weight = 1f;
        labelParam.gravity = Gravity.CENTER_VERTICAL;
        labelParam.setMargins(WorkoutUtils.dpToPx(getContext(), 16f), 0, 0, 0);
        label.setLayoutParams(labelParam);
        LinearLayout.LayoutParams arrowParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        arrowParam.setMargins(WorkoutUtils.dpToPx(getContext(), 8.5f), 0, WorkoutUtils.dpToPx(getContext(), 16f), 0);
        arrow.setLayoutParams(arrowParam);
        container.addView(label, 0, labelParam);
        container.addView(arrow, 1);
        RelativeLayout.LayoutParams layout = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layout.addRule(CENTER_IN_PARENT, RelativeLayout.TRUE);
        addView(container, layout);

        // Posting defers the runnable until the container has been queued on the UI thread, after
        // this constructor returns.
        container.post(new SwipeRunnable(this));

        // The resource must be an animation list, or the cast on the next line fails.
        arrow.setImageResource(R.drawable.wp_swipearrowlist);
        ((AnimationDrawable) arrow.getDrawable()).start();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // Records the current width on every draw; ACTION_UP uses it for the completion threshold.
        viewWidth = getWidth();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        final int action = event.getActionMasked();
        // Obtained lazily because only the four-argument constructor creates it, and
        // onDetachedFromWindow recycles it and sets it to null.
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        // Units of 1 give pixels per millisecond, capped at 10; the threshold of 4 on release is
        // in the same units.
        velocityTracker.computeCurrentVelocity(1, 10);
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                touchDownX = event.getX();
                dragX = 0;
                // Returning true claims the gesture, so this view receives the move and up events
                // that follow.
                return true;
            case MotionEvent.ACTION_MOVE:
                if (state == STATE_NORMAL) {
                    dragX = event.getX() - touchDownX;
                    setProgress((int) dragX);
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (state == STATE_NORMAL) {
                    // Integer arithmetic: for a width of 450 the drag must exceed 210 px, or a
                    // fast fling alone is enough.
                    if (dragX > viewWidth * 7 / 15 || velocityTracker.getXVelocity() > 4) {
                        // A listener must be set before any swipe can complete.
                        swipeListener.onSwipeComplete();
                        // Moves the row far off to the right so it leaves the visible area after
                        // completion.
                        container.setX(startX + 10000);
                        requestLayout();
                        state = STATE_COMPLETE;
                    } else {
                        container.setX(startX);
                        requestLayout();
                    }
                }
                return true;
            case MotionEvent.ACTION_POINTER_DOWN:
                break;
            case MotionEvent.ACTION_POINTER_UP:
                break;
        }
        return super.onTouchEvent(event);
    }

    /**
     * Set progress
     *
     * @param progress the progress
     */
    private void setProgress(int progress) {
        // This is true only when progress > 0, so leftward drags do not move the row; the row
        // stays where the last rightward move left it.
        if (startX + progress > startX) {
            container.setX(startX + progress);
            container.requestLayout();
        }


    }

    public void setSwipeListener(SwipeListener swipeListener) {
        this.swipeListener = swipeListener;
    }

    @Override
    public void onDetachedFromWindow() {
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
        super.onDetachedFromWindow();
    }

    public void reset() {
        // Returns to the normal state and rests the row at startX, so the bar can be swiped again.
        state = STATE_NORMAL;
        container.setX(startX);
        requestLayout();
    }

    public interface SwipeListener {
        /**
         * On swipe complete
         */
        void onSwipeComplete();
    }
}
