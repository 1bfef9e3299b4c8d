/*
 * A horizontal progress bar drawn as a rounded rectangle: a track colour underneath, and on top a
 * gradient fill that is cut off at the current progress. Progress is stored internally in
 * twentieths of the caller's units, so setters and the maximum are multiplied by 20. When auto
 * progress is on, start() runs a timer that adds one internal unit every 50 ms, redraws, and calls
 * stop() once the maximum is reached. For example, a maximum of 100 becomes 2000 ticks, so a full
 * bar takes 100 seconds.
 */
package com.google.android.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.graphics.drawable.Animatable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

import java.util.Timer;
import java.util.TimerTask;

import progress.ProgressLayoutListener;
import widgetattrs.WidgetStyleables;

public class ProgressLayout extends View implements Animatable {
    public boolean autoProgress;
    public int width;
    public int height;
    public int startColor;
    public int endColor;
    public int maxProgress;
    public Paint trackPaint;
    /**
     * Static, so every instance shares one paint, and each constructor replaces it; onDraw sets
     * its shader and blend mode again on every draw.
     */
    public static Paint fillPaint;
    public boolean running = false;
    public int currentProgress = 0;
    public float cornerRadius = 0;
    public Timer timer;


    public ProgressLayout(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        setWillNotDraw(false);
        TypedArray ta = context.obtainStyledAttributes(attrs, WidgetStyleables.PROGRESS_LAYOUT);
        autoProgress = ta.getBoolean(0, true);
        // Attribute indices follow the order of the PROGRESS_LAYOUT styleable array; defaults
        // apply when an attribute is absent.
        maxProgress = ta.getInt(5, 100);
        startColor = ta.getColor(4, 0x11FFFFFF);
        endColor = ta.getColor(3, 0x11FFFFFF);
        int trackColor = ta.getColor(1, 0x00000000);
        cornerRadius = ta.getDimension(6, 30);
        ta.recycle();

        // Converts to internal ticks so that one timer tick of 50 ms equals one twentieth of a
        // unit; 100 becomes 2000.
        maxProgress *= 20;

        trackPaint = new Paint();
        trackPaint.setColor(trackColor);
        trackPaint.setStyle(Paint.Style.FILL);
        trackPaint.setAntiAlias(true);

        fillPaint = new Paint();
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setAntiAlias(true);

    }


    @Override
    public final void onMeasure(int width, int height) {
        super.onMeasure(width, height);

        // Raw spec sizes are kept and used by onDraw for the bar's path and cut position, while
        // the offscreen layer uses getWidth and getHeight.
        this.width = MeasureSpec.getSize(width);
        this.height = MeasureSpec.getSize(height);
    }


    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        setLayerType(View.LAYER_TYPE_HARDWARE, null);
        canvas.drawARGB(0, 0, 0, 0);
        canvas.drawPath(createRoundedRectPath(width, height, cornerRadius, cornerRadius), trackPaint);

        // The fill is drawn into a separate layer so that the DST_OUT rectangle below erases only
        // the fill, leaving the track drawn above intact.
        int saveCount = canvas.saveLayer(0, 0, getWidth(), getHeight(), null, Canvas.ALL_SAVE_FLAG);


        Path outerShape = createRoundedRectPath(width, height, cornerRadius, cornerRadius);


        LinearGradient linearGradient = null;
        // The gradient runs from x 0 to the filled edge, so its full colour range always spans
        // just the visible fill; integer division truncates the edge.
        linearGradient = new LinearGradient(0, 0, (currentProgress * width) / maxProgress, 0, startColor, endColor, Shader.TileMode.MIRROR);   //horizontal

        fillPaint.setShader(linearGradient);
        canvas.drawPath(outerShape, fillPaint);

        // Cut away the part of the bar beyond the current progress
        fillPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
        // With width 300, currentProgress 1000 and maxProgress 2000, everything from x 150 to the
        // right edge is erased.
        canvas.drawRect((currentProgress * width) / maxProgress, 0, width, height, fillPaint);
        fillPaint.setXfermode(null);
    
        canvas.restoreToCount(saveCount);
    }


    /**
     * Both radii are clamped to between zero and half the side they round, so a 200 by 40 bar with
     * radius 30 gets a vertical radius of 20. The path starts on the right edge just below the top
     * corner and goes round all four corners, each a quadratic curve whose control point is the
     * square corner.
     */
    public static Path createRoundedRectPath(float width, float height, float dx, float dy) {
        Path path = new Path();
        if ((dx < (float) 0)) {
            dx = (float) 0;
        }
        if ((dy < (float) 0)) {
            dy = (float) 0;
        }
        if (dx > width / 2) {
            dx = width / 2;
        }
        if (dy > height / 2) {
            dy = height / 2;
        }
        // Lengths of the straight edges between corners; zero when a radius was clamped to half
        // the side.
        float widthMinusCorners = (width - (2 * dx));
        float heightMinusCorners = (height - (2 * dy));

        path.moveTo(width, dy);
        path.rQuadTo(0, -dy, -dx, -dy);//top-right corner
        path.rLineTo(-widthMinusCorners, 0);
        path.rQuadTo(-dx, 0, -dx, dy);//top-left corner
        path.rLineTo(0, heightMinusCorners);

        path.rQuadTo(0, dy, dx, dy);//bottom-left corner
        path.rLineTo(widthMinusCorners, 0);
        path.rQuadTo(dx, 0, dx, -dy); //bottom-right corner
        path.rLineTo(0, -heightMinusCorners);

        path.close();
        return path;
    }

    @Override
    public final void start() {
        // Does nothing unless auto progress is on, so running stays false for a manually driven
        // bar.
        if (autoProgress) {
            running = true;
            if (timer == null) {
                timer = new Timer();
            } else {
                // A cancelled Timer cannot take new tasks, so a restart always needs a fresh
                // Timer; cancelling first stops the old task from also ticking.
                timer.cancel();
                timer = new Timer();
            }
            // First tick at once, then every 50 ms on the timer's background thread.
            timer.schedule(new ProgressTask(), 0, 50);
        }
    }

    @Override
    public final void stop() {
        running = false;
        if (timer != null)
            timer.cancel();
        // postInvalidate works from any thread, so this is valid when ProgressTask calls stop() on
        // the timer thread.
        postInvalidate();
    }

    @Override
    public final boolean isRunning() {
        return running;
    }

    public void setAutoProgress(boolean auto) {
        autoProgress = auto;
    }

    public void setCurrentProgress(int progress) {
        // Same scaling as the maximum, so a value of 50 becomes 1000 ticks.
        currentProgress = progress * 20;
        postInvalidate();
    }

    public void setMaxProgress(int progress) {
        maxProgress = progress * 20;
        postInvalidate();
    }


    /**
     * Runs on the timer thread; it touches only fields and postInvalidate, leaving the actual
     * drawing to the UI thread.
     */
    public final class ProgressTask extends TimerTask {
        @Override
        public final void run() {
            if (running) {
                // Completion is an exact match with the maximum, and it is checked before
                // incrementing.
                if (currentProgress == maxProgress) {
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public final void run() {
                        }
                    });

                    stop();

                } else {
                    // The redraw is only requested here, and the increment happens before the UI
                    // thread draws, so the frame usually shows the new value.
                    postInvalidate();
                    currentProgress = currentProgress + 1;

                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public final void run() {
                        }
                    });
                }
            }
        }
    }

    public void setProgressLayoutListener(ProgressLayoutListener progressLayoutListener) {
    }
}
