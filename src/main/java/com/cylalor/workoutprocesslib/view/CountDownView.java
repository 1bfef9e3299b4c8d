/*
 * Draws a square countdown dial: a background ring, a progress arc with optional end dots, and
 * optional centred text with a small quote-mark unit. The sweep comes from progressAngle, which
 * updateAngle derives from elapsedMillis and degreesPerMs; setSpeed must run before counting so
 * degreesPerMs is set. startCountdown builds a CountDownTimer whose listener wraps this view, and
 * elapsedMillis can be written through the static setElapsedMillis accessor. onDraw picks one of
 * two mirrored layouts by progressDirection and recomputes the angle after each draw. One shared
 * Paint is reconfigured step by step, so the order of setStyle, setColor and setStrokeWidth calls
 * matters.
 */
package com.cylalor.workoutprocesslib.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Paint.Style;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import app.workout.core.R;
import workout.ui.CountDownTimer;
import workout.ui.CountDownViewListener;

/**
 * Size, colours and flags are plain public fields, so the setters below only store values; a
 * change shows on the next onDraw, because none of them calls invalidate.
 */
public class CountDownView extends View {

    public int width;
    public int progressColor;
    public int textColor;
    public float progressLineWidth;
    public boolean showText;
    public boolean showUnit;
    public boolean showProgressDot;
    public float textSize;
    /**
     * Holds the text size chosen during the last draw; it is derived from textSize, width and the
     * text length, and is never set directly.
     */
    public float computedTextSize;
    public String text;
    //是否需要运行 ？
    public boolean running;
    //方向：如果为1逆时针，否则顺时针
    public int progressDirection;
    public Paint paint;
    public Typeface textTypeface;
    public float density;
    public int bgColor;
    /**
     * Pulls the end dots toward the centre from the view edge: the dots sit on a circle of radius
     * width/2 - dotInset.
     */
    public float dotInset;
    /**
     * Four dp in pixels, for example 12 px at density 3; it sets both the ring's inset (times 1.2)
     * and the radius of the moving progress dot.
     */
    public float inset;
    public int speed;
    /**
     * Degrees of the ring consumed per millisecond of elapsed time; it is only valid after
     * setSpeed has been called.
     */
    public float degreesPerMs;
    public long elapsedMillis;
    public CountDownTimer timer;
    /**
     * Always zero or negative once updateAngle has run, because it is the negated product of
     * elapsedMillis and degreesPerMs.
     */
    public float progressAngle;
    public CountdownEndListener countdownEndListener;

    public CountDownView(Context context) {
        super(context);
        init(context);
    }

    public CountDownView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CountDownView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * init has already run through this(context), so these two arguments override its defaults for
     * width and progress colour.
     */
    public CountDownView(Context context, int width, int progressColor) {
        this(context);
        this.width = width;
        this.progressColor = progressColor;
    }

    /**
     * The static accessors in this group read or write one field and return the value, so other
     * classes can reach this view's state directly.
     */
    public static String setText(CountDownView view, String text) {
        view.text = text;
        return text;
    }

    public static int getSpeed(CountDownView view) {
        return view.speed;
    }

    public static CountdownEndListener getCountdownEndListener(CountDownView view) {
        return view.countdownEndListener;
    }

    public static long setElapsedMillis(CountDownView view, long elapsedMillis) {
        view.elapsedMillis = elapsedMillis;
        return elapsedMillis;
    }

    public final void init(Context context) {
        paint = null;
        // Defaults to a fraction of the screen width, for example 1080 / 3.5 = 308 px; onMeasure
        // uses this value for both sides.
        width = (int) (getResources().getDisplayMetrics().widthPixels / 3.5f);
        text = "";
        progressColor = getResources().getColor(R.color.wp_countdownview_progress_color);
        bgColor = getResources().getColor(R.color.wp_countdownview_progress_bg_color);
        showText = true;
        showUnit = false;
        showProgressDot = true;
        running = true;
        progressDirection = 0;
        textColor = getResources().getColor(R.color.wp_countdownview_text_color);

        density = context.getResources().getDisplayMetrics().density;
        dotInset = 5 * this.density;//这里设置了点点的偏移量
        inset = 1 * this.density * 4;

        paint = new Paint();
        paint.setAntiAlias(true);//抗锯齿
    }

    public void setBgColor(int bgColor) {
        this.bgColor = bgColor;
    }

    public void setColor(int progressColor) {
        this.progressColor = progressColor;
    }

    public void setOnCountdownEndListener(CountdownEndListener countdownEndListener) {
        this.countdownEndListener = countdownEndListener;
    }

    public void setProgressDirection(int progressDirection) {
        this.progressDirection = progressDirection;
    }

    public void setProgressLineWidth(float progressLineWidth) {
        this.progressLineWidth = progressLineWidth;
    }

    public void setShowProgressDot(boolean showProgressDot) {
        this.showProgressDot = showProgressDot;
    }

    public void setShowText(boolean showText) {
        this.showText = showText;
    }

    public void setShowUnit(boolean showUnit) {
        this.showUnit = showUnit;
    }

    public void setSpeed(int speed) {
        this.speed = speed;
        // Converts seconds per full turn into degrees per millisecond, for example speed 30 gives
        // 360 / 30000 = 0.012.
        degreesPerMs = 360f / (speed * 1000);
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public void setTextSize(float textSize) {
        this.textSize = textSize;
    }

    public void setTextTypeface(Typeface textTypeface) {
        this.textTypeface = textTypeface;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Direction 1 grows the progress arc with a negative sweep; any other value takes the
        // mirrored branch below, with a positive sweep and reversed dot angles.
        if (progressDirection == 1) {
            // A zero width means unset, so it defaults to 2 dp; the default is written back to the
            // field, so later draws reuse it.
            if (progressLineWidth == 0.0F) {
                progressLineWidth = 2.0f * density;
            }
            paint.setStrokeWidth(progressLineWidth);
            paint.setStyle(Style.STROKE);

            paint.setColor(bgColor);//设置背景填充色
            // The ring's bounds are inset by 1.2 × inset on every side, for example 14.4 px at
            // density 3, so the stroke and dots stay inside the square view.
            RectF bgRectF = new RectF(inset * 1.2f, inset * 1.2f, width - inset * 1.2f, width - inset * 1.2f);
            // Draws the unused part of the ring: with progressAngle -180 and the dot shown, it
            // starts at -270 and sweeps -176, leaving a small gap for the end dot.
            canvas.drawArc(bgRectF, -90.0f + progressAngle, showProgressDot ? -(progressAngle) - 356.0f : -(progressAngle) - 360.0f, false, paint);
            paint.setStyle(Style.FILL);

            //绘制背景端点的圆点
            canvas.drawCircle((float) ((double) (width / 2) + (double) ((float) (width / 2) - dotInset) * Math.sin(Math.PI * (double) 4.0f / (double) 180.0f)), (float) ((double) (width / 2) - (double) ((float) (width / 2) - dotInset) * Math.cos(Math.PI * (double) 4.0f / (double) 180.0f)), 1.0f * density, paint);

            paint.setColor(progressColor);//设置进度条颜色
            paint.setStyle(Style.STROKE);
            RectF rect = new RectF(inset * 1.2f, inset * 1.2f, width - inset * 1.2f, width - inset * 1.2f);
            // With the dot shown, it starts 4° before top and sweeps progressAngle + 1, for
            // example -179 when progressAngle is -180.
            canvas.drawArc(rect, showProgressDot ? 270.0f - 4.0f : 270.0f, showProgressDot ? progressAngle + 1.0f : progressAngle, false, paint);

            if (showProgressDot) {//设置是否在进度条两端画圆点
                paint.setStyle(Style.FILL);
                //  画进度条起点的圆点（356°）
                canvas.drawCircle((float) ((double) (width / 2) + (double) ((float) (width / 2) - dotInset) * Math.sin(6.213372137099814)), (float) ((double) (width / 2) - (double) ((float) (width / 2) - dotInset) * Math.cos(6.213372137099814)), 1.0f * density, paint);
                //  画进度圆点
                paint.setStrokeWidth(0.0f);
                // Dot positions use x = c + r·sin(a), y = c - r·cos(a), so a is measured clockwise
                // from twelve o'clock and a negative progressAngle moves the dot
                // counter-clockwise.
                canvas.drawCircle((float) ((double) (width / 2) + (double) ((float) (width / 2) - dotInset) * Math.sin(Math.PI * (double) progressAngle / (double) 180.0f)), (float) ((double) (width / 2) - (double) ((float) (width / 2) - dotInset) * Math.cos(Math.PI * (double) progressAngle / (double) 180.0f)), inset, paint);
            }


            if (showText) {
                paint.setStrokeWidth(0.0f);
                paint.setStyle(Style.FILL);
                paint.setColor(textColor);

                if (textTypeface != null) {
                    paint.setTypeface(textTypeface);
                }

                // An unset textSize scales from width: for width 300 it is 150 for fewer than 3
                // trimmed characters and 120 otherwise; an explicit size of 60 becomes 60 or 40.
                if (textSize == 0.0f) {
                    if (text.trim().length() < 3) {
                        computedTextSize = (float) width / 2.0f;
                    } else {
                        computedTextSize = (float) width / 5.0f * 2.0f;
                    }
                } else {
                    if (text.trim().length() < 3) {
                        computedTextSize = textSize;
                    } else {
                        computedTextSize = textSize / 3.0f * 2.0f;
                    }
                }

                paint.setTextSize(computedTextSize);

                paint.setTextAlign(Align.CENTER);
                float textWidth = paint.measureText(text);
                Paint.FontMetrics fm = paint.getFontMetrics();
                // fm.top is negative, so this sum is negative for typical fonts; subtracting half
                // of it lowers the baseline so the glyph box is centred vertically.
                float textHeight = fm.bottom + fm.top;

                canvas.drawText(text, (float) width / 2.0f, (float) width / 2.0f - textHeight / 2.0f, paint);

                if (showUnit) {

                    paint.setTextSize(paint.getTextSize() * 0.7f);
                    // The unit mark is drawn at 70% size just right of the measured text, with its
                    // baseline at the centre line; the size reduction does not carry over, because
                    // each draw sets the text size again.
                    canvas.drawText("\"", (float) width / 2.0f + textWidth / 2.0f, (float) width / 2.0f, paint);

                }
            }

            // The angle is updated after drawing, so each frame shows the angle computed in the
            // previous frame; nothing here requests a redraw.
            updateAngle();

        } else {
            if (progressLineWidth == 0.0F) {
                progressLineWidth = 2.0f * density;
            }
            paint.setStrokeWidth(progressLineWidth);//设置线宽
            paint.setStyle(Style.STROKE);

            paint.setColor(bgColor);//设置背景填充色
            RectF bgRectF = new RectF(inset * 1.2f, inset * 1.2f, width - inset * 1.2f, width - inset * 1.2f);
            // Background arc for the clockwise layout: it starts 4° past top and sweeps 352° when
            // the dot is shown, or a full 360° when it is not.
            canvas.drawArc(bgRectF, -90.0f + 4.0f, showProgressDot ? 360.0f - 8.0f : 360.0f, false, paint);
            paint.setStyle(Style.FILL);

            //绘制背景端点的圆点
            canvas.drawCircle((float) ((double) (width / 2) + (double) ((float) (width / 2) - dotInset) * Math.sin(Math.PI * (double) -4.0f / (double) 180.0f)), (float) ((double) (width / 2) - (double) ((float) (width / 2) - dotInset) * Math.cos(Math.PI * (double) -4.0f / (double) 180.0f)), 1.0f * density, paint);

            paint.setColor(progressColor);//设置进度条颜色
            paint.setStyle(Style.STROKE);
            RectF rect = new RectF(inset * 1.2f, inset * 1.2f, width - inset * 1.2f, width - inset * 1.2f);
            // A negative progressAngle gives a positive, clockwise sweep; for example -180 with
            // the dot shown sweeps 171° from 274°.
            canvas.drawArc(rect, showProgressDot ? 270.0f + 4.0f : 270.0f, showProgressDot ? -(progressAngle) - 9.0f : -(progressAngle), false, paint);

            if (showProgressDot) {//设置是否在进度条两端画圆点
                paint.setStyle(Style.FILL);
                //  画进度条起点的圆点（364°）
                canvas.drawCircle((float) ((double) (width / 2) + (double) ((float) (width / 2) - dotInset) * Math.sin(6.3529984772593595)), (float) ((double) (width / 2) - (double) ((float) (width / 2) - dotInset) * Math.cos(6.3529984772593595)), 1.0f * density, paint);
                //  画进度圆点
                paint.setStrokeWidth(0.0f);
                // The dot angle is 356 - progressAngle, for example 536 when progressAngle is
                // -180, which is 176° clockwise from top.
                canvas.drawCircle((float) ((double) (width / 2) + (double) ((float) (width / 2) - dotInset) * Math.sin(Math.PI * (double) (356.0f - progressAngle) / (double) 180.0f)), (float) ((double) (width / 2) - (double) ((float) (width / 2) - dotInset) * Math.cos(Math.PI * (double) (356.0f - progressAngle) / (double) 180.0f)), inset, paint);

            }


            if (showText) {
                paint.setStrokeWidth(0.0f);
                paint.setStyle(Style.FILL);
                paint.setColor(textColor);

                if (textTypeface != null) {
                    paint.setTypeface(textTypeface);
                }

                if (textSize == 0.0f) {
                    if (text.trim().length() < 3) {
                        computedTextSize = (float) width / 2.0f;
                    } else {
                        computedTextSize = (float) width / 5.0f * 2.0f;
                    }
                } else {
                    if (text.trim().length() < 3) {
                        computedTextSize = textSize;
                    } else {
                        computedTextSize = textSize / 3.0f * 2.0f;
                    }
                }

                paint.setTextSize(computedTextSize);

                paint.setTextAlign(Align.CENTER);
                float textWidth = paint.measureText(text);
                Paint.FontMetrics fm = paint.getFontMetrics();
                float textHeight = fm.bottom + fm.top;
                canvas.drawText(text, (float) width / 2.0f, (float) width / 2.0f - textHeight / 2.0f, paint);

                if (showUnit) {

                    paint.setTextSize(paint.getTextSize() * 0.7f);
                    canvas.drawText("\"", (float) width / 2.0f + textWidth / 2.0f, (float) width / 2.0f, paint);

                }
            }

            updateAngle();
        }
    }

    public final void updateAngle() {
        if (!running) return;

        // For example, elapsedMillis 15000 at 0.012 degrees per ms gives -180.
        progressAngle = -elapsedMillis * degreesPerMs;

    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Always square and equal to width; the parent's measure specs are ignored.
        setMeasuredDimension(width, width);
    }

    public void resumeTimer() {
        if (timer != null) {
            timer.resume();
        }
    }

    public void startCountdown(int time) {
        if (timer != null) {
            timer.pause();
            timer = null;
        }
        // Any earlier timer is paused and dropped first, so only one timer drives the view; the
        // first argument for speed 30 and time 10 is 30000 - 10000 - 1 = 19999.
        timer = new CountDownTimer((speed * 1000) - time * 1000 - 1, 30);
        timer.listener = new CountDownViewListener(this);
        timer.start();

        updateAngle();

    }

    public void stopTimer() {
        if (timer != null) {
            timer.pause();
        }

    }

    /**
     * Stops the timer and shows the whole turn as used.
     */
    public void finishTimer() {
        stopTimer();
        // The long literal keeps the multiplication in long arithmetic; the result makes
        // progressAngle -360 if running is true.
        elapsedMillis = speed * 1000L;
        updateAngle();
        invalidate();
    }

    public void setCountChangeListener(CountChangeListener presenter) {

    }

    public interface CountChangeListener {

    }

    public interface CountdownEndListener {
        void onCountdownEnd();
    }

}
