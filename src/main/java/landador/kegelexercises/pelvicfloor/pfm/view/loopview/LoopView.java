/*
 * Draws a vertical wheel of strings and turns touches into a pixel offset, totalScrollY, from
 * which both the drawing and the selected index are derived. Drags change the offset directly in
 * onTouchEvent, flings are handed to the gesture detector first, and a release or tap goes to
 * smoothScroll, which lines the offset up with a row. Scroll animations run as fixed-delay tasks
 * on a single-thread scheduled executor with at most one future held, and onScrollFinished posts
 * the selection to the listener through the handler.
 */
package landador.kegelexercises.pelvicfloor.pfm.view.loopview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import app.widget.loop.FlingListener;
import app.widget.loop.InertiaScroller;
import app.widget.loop.LoopHandler;
import app.widget.loop.OnSelectListener;
import app.widget.loop.SelectRunnable;
import app.widget.loop.SmoothScrollRunnable;

/**
 * Wheel picker: five rows are visible and the middle one is the selection. totalScrollY is the
 * scroll offset in pixels from initPosition; one row is lineSpacing * textHeight high. With loop
 * set, the items repeat in both directions.
 */
public class LoopView extends View {

    public enum ACTION {
        CLICK, FLING, DAGGLE
    }

    public static final int VISIBLE_ITEMS = 5;

    public Handler handler;
    public OnSelectListener selectListener;
    public List<String> items = new ArrayList<>();
    /**
     * Grows as later items come to the middle and may go negative; with loop off, onTouchEvent
     * clamps it to the list's ends.
     */
    public int totalScrollY;
    public int initPosition;
    public boolean loop = true;
    public float lineSpacing = 2.0f;
    public int textHeight;

    private ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
    private ScheduledFuture<?> future;
    private final GestureDetector gestureDetector;
    private final Paint outerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint centerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint();
    /**
     * Pixels that smoothScroll will move by; smoothScroll sets it for FLING and DAGGLE, and a tap
     * in onTouchEvent sets it for CLICK.
     */
    private int offset;
    private float previousY;

    public LoopView(Context context) {
        this(context, null);
    }

    public LoopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        handler = new LoopHandler(this);
        gestureDetector = new GestureDetector(context, new FlingListener(this));
        gestureDetector.setIsLongpressEnabled(false);
        outerPaint.setColor(0xFFAFAFAF);
        centerPaint.setColor(0xFF313131);
        linePaint.setColor(0xFFC5C5C5);
        setTextSize(16);
    }

    /**
     * size is in dp.
     */
    public void setTextSize(float size) {
        // For example, 16 dp at density 3 gives 48 px, so with lineSpacing 2 a row is 96 px and
        // the view is 480 px high.
        textHeight = (int) (getResources().getDisplayMetrics().density * size);
        outerPaint.setTextSize(textHeight);
        centerPaint.setTextSize(textHeight);
        requestLayout();
    }

    public void setTypeface(Typeface typeface) {
        outerPaint.setTypeface(typeface);
        centerPaint.setTypeface(typeface);
        invalidate();
    }

    public void setItems(List<String> items) {
        this.items = items;
        invalidate();
    }

    public void setInitPosition(int initPosition) {
        this.initPosition = initPosition;
        totalScrollY = 0;
        invalidate();
    }

    public void setListener(OnSelectListener listener) {
        this.selectListener = listener;
    }

    /**
     * The index of the item in the middle row.
     */
    public int getSelectedItem() {
        int n = items.size();
        // For example, with 96 px rows, totalScrollY 250 and initPosition 1, 250 / 96 rounds to 3,
        // giving index 4; with three looping items that becomes 1.
        int index = initPosition + Math.round(totalScrollY / (lineSpacing * textHeight));
        // The double modulo keeps negative indexes in range (for example, -2 of 5 becomes 3), and
        // without loop the index is clamped. The list must not be empty here, unlike in onDraw,
        // which returns early.
        return loop ? ((index % n) + n) % n : Math.max(0, Math.min(n - 1, index));
    }

    public void startInertiaScroll(float velocityY) {
        cancelFuture();
        future = liveExecutor().scheduleWithFixedDelay(new InertiaScroller(this, velocityY), 0, 10, TimeUnit.MILLISECONDS);
    }

    /**
     * FLING and DAGGLE settle on the nearest row; CLICK scrolls by the offset set for the tapped
     * row.
     */
    public void smoothScroll(ACTION action) {
        cancelFuture();
        if (action == ACTION.FLING || action == ACTION.DAGGLE) {
            float itemHeight = lineSpacing * textHeight;
            // Remainder within the current row, made non-negative so that negative offsets work
            // too; for example, -30 gives 66.
            offset = (int) ((totalScrollY % itemHeight + itemHeight) % itemHeight);
            // Past half a row it moves forward to the next row, otherwise back. 250 leaves 58 of
            // 96, so +38 to 288; 212 leaves 20, so -20 to 192.
            offset = offset > itemHeight / 2 ? (int) (itemHeight - offset) : -offset;
        }
        future = liveExecutor().scheduleWithFixedDelay(new SmoothScrollRunnable(this, offset), 0, 10, TimeUnit.MILLISECONDS);
    }

    public void cancelFuture() {
        if (future != null && !future.isCancelled()) {
            future.cancel(true);
            future = null;
        }
    }

    private ScheduledExecutorService liveExecutor() {
        // onDetachedFromWindow shuts the executor down, so a view that is attached again gets a
        // new one here instead of a RejectedExecutionException.
        if (executor.isShutdown()) {
            executor = Executors.newSingleThreadScheduledExecutor();
        }
        return executor;
    }

    @Override
    protected void onDetachedFromWindow() {
        cancelFuture();
        executor.shutdownNow();
        super.onDetachedFromWindow();
    }

    public void onScrollFinished() {
        if (selectListener != null) {
            // The selection reaches the listener 200 ms after the scroll ends, and only when a
            // listener is set.
            handler.postDelayed(new SelectRunnable(this), 200L);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (lineSpacing * textHeight * VISIBLE_ITEMS);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int n = items.size();
        if (n == 0) {
            return;
        }
        float itemHeight = lineSpacing * textHeight;
        // change counts whole rows scrolled, floored so that negative offsets round down; rest is
        // the remainder, in [0, row height).
        int change = (int) Math.floor(totalScrollY / itemHeight);
        float rest = totalScrollY - change * itemHeight;
        float centerY = getHeight() / 2f;
        canvas.drawLine(0, centerY - itemHeight / 2, getWidth(), centerY - itemHeight / 2, linePaint);
        canvas.drawLine(0, centerY + itemHeight / 2, getWidth(), centerY + itemHeight / 2, linePaint);
        // One extra row on each side, seven in all, so rows partly scrolled in at the edges are
        // drawn.
        for (int i = -VISIBLE_ITEMS / 2 - 1; i <= VISIBLE_ITEMS / 2 + 1; i++) {
            int index = initPosition + change + i;
            if (loop) {
                index = ((index % n) + n) % n;
            } else if (index < 0 || index > n - 1) {
                continue;
            }
            float y = centerY + i * itemHeight - rest;
            // The row within half a row of the center gets the center paint, matching the rounding
            // in getSelectedItem. At 250 px, row i=1 sits 38 px below center and is initPosition +
            // 3.
            Paint paint = Math.abs(y - centerY) < itemHeight / 2 ? centerPaint : outerPaint;
            String text = items.get(index);
            canvas.drawText(text, (getWidth() - paint.measureText(text)) / 2, y - (paint.descent() + paint.ascent()) / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The detector sees every event first; when it consumes one, the drag handling below is
        // skipped.
        if (gestureDetector.onTouchEvent(event)) {
            return true;
        }
        float itemHeight = lineSpacing * textHeight;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                cancelFuture();
                previousY = event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                totalScrollY += (int) (previousY - event.getRawY());
                previousY = event.getRawY();
                if (!loop) {
                    // Clamps to the first and last item; for example, ten items with initPosition
                    // 2 and 96 px rows allow -192 to 672.
                    totalScrollY = (int) Math.max(-initPosition * itemHeight, Math.min((items.size() - 1 - initPosition) * itemHeight, totalScrollY));
                }
                invalidate();
                break;
            default:
                // Up, cancel and any other action end the gesture; under 120 ms from down counts
                // as a tap, and anything longer settles to the nearest row.
                if (event.getEventTime() - event.getDownTime() < 120) {
                    // a tap: bring the tapped row to the middle
                    int change = (int) Math.floor(totalScrollY / itemHeight);
                    float rest = totalScrollY - change * itemHeight;
                    int rows = Math.round((event.getY() - getHeight() / 2f + rest) / itemHeight);
                    // For example, with totalScrollY 250 (change 2, rest 58) and a tap 100 px
                    // below center, rows rounds 158 / 96 to 2, so offset is 4 * 96 - 250 = 134,
                    // reaching 384, which is index initPosition + 4.
                    offset = (int) ((change + rows) * itemHeight - totalScrollY);
                    smoothScroll(ACTION.CLICK);
                } else {
                    smoothScroll(ACTION.DAGGLE);
                }
                break;
        }
        return true;
    }
}
