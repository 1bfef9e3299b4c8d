/*
 * Extends the pager so page changes take a fixed time and so the app can turn swiping off. The
 * attribute constructor uses reflection to swap the pager's private scroller for one that ignores
 * requested durations. The two touch handlers share lastTouchX, which is set on finger down, and a
 * velocity tracker. When the finger lifts, onTouchEvent moves one page on a fast fling or a long
 * enough drag; otherwise it leaves the gesture to the pager.
 */
package landador.kegelexercises.pelvicfloor.pfm.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.Scroller;

import androidx.viewpager.widget.ViewPager;

import java.lang.reflect.Field;

public class MyViewPager extends ViewPager {
    /**
     * When true, both touch handlers return false at once, so the pager neither intercepts nor
     * consumes touches and cannot be swiped.
     */
    public boolean noScroll = false;
    /**
     * Horizontal speed in pixels per second, matching the 1000 ms units used in onTouchEvent,
     * above which a release counts as a fling.
     */
    public float minFlingVelocity = 600.0f;
    /**
     * Copied into the scroller only in the attribute constructor, so changing it later does not
     * change the scroller's duration.
     */
    public int scrollDuration = 250;
    /**
     * Stays null when the view is built with the one-argument constructor, which is why
     * onInterceptTouchEvent checks it.
     */
    public FixedDurationScroller scroller;
    public int lastTouchX;
    public VelocityTracker velocityTracker;
    /**
     * Fraction of the view width a slow drag must cover to change page; on a 1080 px view that is
     * 108 px.
     */
    public float swipeRatio = 0.1f;

    public MyViewPager(Context context) {
        super(context);
    }

    public MyViewPager(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        try {
            // Replace the pager's internal scroller so page changes use a fixed duration
            Field declaredField = ViewPager.class.getDeclaredField("mScroller");
            declaredField.setAccessible(true);
            // The accelerate interpolator starts each page move slowly and speeds it up toward the
            // end.
            this.scroller = new FixedDurationScroller(getContext(), new AccelerateInterpolator());
            declaredField.set(this, this.scroller);
            this.scroller.duration = this.scrollDuration;
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    public static class FixedDurationScroller extends Scroller {
        /**
         * Used for every scroll, whatever duration the caller asks for; it is 0 until the
         * constructor sets it.
         */
        public int duration;

        public FixedDurationScroller(Context context, Interpolator interpolator) {
            super(context, interpolator);
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy, int requestedDuration) {
            // The pager's requested duration is dropped so every page move takes the same time.
            super.startScroll(startX, startY, dx, dy, this.duration);
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy) {
            super.startScroll(startX, startY, dx, dy, this.duration);
        }
    }

    public void setNoScroll(boolean noScroll) {
        this.noScroll = noScroll;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        if (this.noScroll) {
            return false;
        }
        // Action 0 is ACTION_DOWN: remember where the finger landed and stop any page move still
        // running, so the new touch takes over from the current position.
        if (motionEvent.getAction() == 0) {
            this.lastTouchX = (int) motionEvent.getX();
            if (this.scroller != null && !this.scroller.isFinished()) {
                this.scroller.abortAnimation();
            }
        }
        return super.onInterceptTouchEvent(motionEvent);
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        if (this.noScroll) {
            return false;
        }
        int currentItem = getCurrentItem();
        // The tracker is created lazily and released on up or cancel, so each gesture starts with
        // fresh samples.
        if (this.velocityTracker == null) {
            this.velocityTracker = VelocityTracker.obtain();
        }
        this.velocityTracker.addMovement(motionEvent);
        int action = motionEvent.getAction();
        boolean pageChanged = false;
        if (action == 0) {
            this.lastTouchX = (int) motionEvent.getX();
        } else if (action == 1) {
            // Units of 1000 give velocity in pixels per second, the unit of minFlingVelocity.
            this.velocityTracker.computeCurrentVelocity(1000);
            int count;
            if (getAdapter() == null) {
                count = 0;
            } else {
                count = getAdapter().getCount();
            }
            float xVelocity = this.velocityTracker.getXVelocity();
            // Change the page on a fast fling, otherwise on a drag longer than swipeRatio of the width
            if (Math.abs(xVelocity) > this.minFlingVelocity) {
                // Positive velocity means the finger moved right, which goes to the previous page;
                // the index checks stop moves past the first or last page, and count is 0 when
                // there is no adapter.
                if (xVelocity > 0.0f && currentItem > 0) {
                    setCurrentItem(currentItem - 1, true);
                    pageChanged = true;
                } else if (xVelocity < 0.0f && currentItem < count - 1) {
                    setCurrentItem(currentItem + 1, true);
                    pageChanged = true;
                }
            } else {
                // Slow releases fall back to distance: lastTouchX 500 and a release at 350 give
                // deltaX -150, which on a 1080 px view exceeds 108 and moves to the next page.
                int deltaX = (int) motionEvent.getX() - this.lastTouchX;
                if (Math.abs(deltaX) > getWidth() * this.swipeRatio) {
                    if (currentItem > 0 && deltaX > 0) {
                        setCurrentItem(currentItem - 1, true);
                        pageChanged = true;
                    } else if (deltaX < 0 && currentItem < count - 1) {
                        setCurrentItem(currentItem + 1, true);
                        pageChanged = true;
                    }
                }
            }
            if (this.velocityTracker != null) {
                this.velocityTracker.recycle();
                this.velocityTracker = null;
            }
        } else if (action == 3) {
            if (this.velocityTracker != null) {
                this.velocityTracker.recycle();
                this.velocityTracker = null;
            }
        }
        // When this code has already changed the page, the || short-circuits and the pager does
        // not handle this event itself; otherwise the pager's own drag and settle logic runs.
        return pageChanged || super.onTouchEvent(motionEvent);
    }
}
