/*
 * Draws a square countdown ring with centred text. startCountdown builds a CountDownTimer whose
 * callbacks store the elapsed milliseconds and request redraws. onDraw paints the background ring,
 * the progress arc, the dots and the text, then calls updateProgress to turn passedMillis into
 * progressAngle using the anglePerMillis set by setSpeed. setSpeed therefore has to run before
 * startCountdown. progressDirection 1 draws one direction, and any other value draws the mirrored
 * ring. The drawn text is not changed by the timer callbacks in this code; onRestoreInstanceState
 * rebuilds it from the saved elapsed time.
 */
package com.google.android.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import c0.f_2;

import landador.kegelexercises.pelvicfloor.pfm.R;

import countdown.CountDownTimer;

public class CountDownView extends View {
    /**
     * Degrees of ring per elapsed millisecond, set only by setSpeed.
     */
    public float anglePerMillis;
    public int bgColor;
    public Paint paint = null;
    /**
     * Side length of the square view in pixels. For example, a 1080 px wide screen gives
     * (int)(1080 / 3.5) = 308.
     */
    public int size = (int) (getResources().getDisplayMetrics().widthPixels / 3.5f);
    public int color;

    /**
     * Always true, so every enabled check in this class passes.
     */
    public final boolean enabled = true;
    public int progressDirection = 0;
    public boolean showText;
    public boolean showUnit;
    public OnCountdownEndListener endListener;


    public long passedMillis;
    public CountDownTimer timer;
    public float progressAngle;
    public int speed;

    public String text = "";
    public Typeface typeface;
    public int textColor = getResources().getColor(R.color.wp_countdownview_text_color);

    public float textSize;

    public float density = getContext().getResources().getDisplayMetrics().density;

    public float progressLineWidth;


    public boolean showProgressDot = true;
    /**
     * Distance inward from the view's half-size at which dots are placed.
     */
    public float dotInset = 5 * density;

    /**
     * The arcs are inset by 1.2 × this value, and the moving dot uses it as its radius.
     */
    public float ringPadding = 4 * density;
    public int fontId;

    public interface OnCountdownEndListener {
        void onCountdownEnd();
    }

    public interface OnCountChangeListener {

    }

    public CountDownView(Context context, AttributeSet attr) {
        super(context, attr);
        this.showText = true;
        this.showUnit = false;
        this.color = getResources().getColor(R.color.wp_countdownview_progress_color);
        this.bgColor = getResources().getColor(R.color.wp_countdownview_progress_bg_color);

        this.paint = new Paint();
        new Matrix();
        new Matrix();
        this.paint.setAntiAlias(true);
    }

    /**
     * 暂停倒计时
     */
    public final void pauseTimer() {
        // Pauses only a running timer that has at least one interval left, by removing message 1,
        // the same code startCountdown sends to start the timer.
        CountDownTimer countDownTimer = timer;
        if (countDownTimer != null) {
            synchronized (countDownTimer) {
                Handler handler = countDownTimer.handler;
                if (handler != null && countDownTimer.currentMillis >= countDownTimer.countdownInterval && !countDownTimer.paused) {
                    handler.removeMessages(1);
                    countDownTimer.paused = true;
                }
            }
        }
    }

    /**
     * 开始倒计时
     */
    public final void startCountdown(int passMillis) {
        // The previous timer is cancelled so only one timer feeds the callbacks.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        // For example, speed 30 and passMillis 5 give 30000 − 5000 − 1 = 24999 ms left.
        int startMillis = speed * 1000 - passMillis * 1000 - 1;
        timer = new CountDownTimer(startMillis);
        timer.callback = new CountDownTimer.Callback() {
            // postInvalidate is used because it can be called from any thread.
            public void onTick(long passedMillis) {
                CountDownView.this.passedMillis = passedMillis;
                if (CountDownView.this.enabled) {
                    postInvalidate();
                }
            }

            public void onFinish() {
                if (CountDownView.this.enabled) {
                    postInvalidate();
                }

                if (endListener != null) {
                    endListener.onCountdownEnd();
                }
            }
        };
        synchronized (timer) {
            if (timer.millisInFuture <= 0L && timer.countdownInterval <= 0L) {
                throw new RuntimeException("you must set the millisInFuture > 0 or countdownInterval >0");
            }
            // The end time is based on elapsedRealtime, which keeps counting during sleep and
            // ignores wall-clock changes.
            timer.stopTimeInFuture = SystemClock.elapsedRealtime() + timer.millisInFuture;
            timer.paused = false;
            Handler handler = timer.handler;
            handler.sendMessage(handler.obtainMessage(1));
        }
        // The angle is set before the first tick, so the first draw already matches passMillis.
        updateProgress();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (progressDirection == 1) {
            if (progressLineWidth == 0) {
                progressLineWidth = 2 * density;
            }
            paint.setStrokeWidth(progressLineWidth);
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(bgColor);
            // Background arc for direction 1. It starts at progressAngle − 90, where −90 is the
            // top, and sweeps back counter-clockwise. For example, at progressAngle −90 it starts
            // at 9 o'clock and sweeps −266°, ending 4° right of the top and leaving a gap for the
            // dot.
            canvas.drawArc(new RectF(1.2f * ringPadding,
                            1.2f * ringPadding,
                            size - 1.2f * ringPadding,
                            size - 1.2f * ringPadding),
                    progressAngle - 90,
                    -progressAngle - (showProgressDot ? 356 : 360),
                    false,
                    paint);
            //小圆点
            paint.setStyle(Paint.Style.FILL);
            // Places a point θ clockwise from the top with x = c + r·sinθ and y = c − r·cosθ. Here
            // θ = 2π/90, which is 4° right of the top.
            canvas.drawCircle((float) (size / 2 + (size / 2 - dotInset) * Math.sin(2 * Math.PI / 90)),
                    (float) (size / 2 - (size / 2 - dotInset) * Math.cos(2 * Math.PI / 90)),
                    1 * density,
                    paint);

            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(color);

            //进度圆弧
            RectF rectF1 = new RectF(1.2f * ringPadding,
                    1.2f * ringPadding,
                    size - 1.2f * ringPadding,
                    size - 1.2f * ringPadding);
            //绘制progress圆弧
            canvas.drawArc(rectF1,
                    showProgressDot ? 266 : 270,
                    showProgressDot ? progressAngle + 1 : progressAngle,
                    false,
                    paint);
            paint.setShader(null);
            //单独绘制progress路径最外侧的圆点
            if (showProgressDot) {
                paint.setStyle(Paint.Style.FILL);
                // 356°
                canvas.drawCircle((float) (size / 2 + (size / 2 - dotInset) * Math.sin(6.213372137099814)),
                        (float) (size / 2 - (size / 2 - dotInset) * Math.cos(6.213372137099814)),
                        1 * density,
                        paint);
                paint.setStrokeWidth(0);
                // The moving dot sits at the arc's leading end. For example, at progressAngle −90,
                // sin(−π/2) = −1 puts it at the 9 o'clock position.
                canvas.drawCircle((float) (size / 2 + (size / 2 - dotInset) * Math.sin(progressAngle * Math.PI / 180)),
                        (float) (size / 2 - (size / 2 - dotInset) * Math.cos(progressAngle * Math.PI / 180)),
                        ringPadding,
                        paint);
            }
            if (showText) {
                paint.setStrokeWidth(0);
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(textColor);
                if (typeface != null) {
                    paint.setTypeface(typeface);
                }
                // With no textSize set, "10" is drawn at size/2 and "100" at 2/5 of size. With a
                // textSize set, text of three or more characters is shrunk to two thirds.
                if (this.textSize == 0) {
                    if (this.text.trim().length() < 3) {
                        paint.setTextSize(size / 2f);
                    } else {
                        paint.setTextSize(size / 5f * 2);
                    }
                } else {
                    if (this.text.trim().length() < 3) {
                        paint.setTextSize(textSize);
                    } else {
                        paint.setTextSize(textSize / 3 * 2);
                    }
                }
                paint.setTextAlign(Paint.Align.CENTER);
                // The width is measured before the fontId typeface is applied, so the unit mark is
                // placed using the earlier font's width.
                float width = paint.measureText(text);
                Paint.FontMetrics fm = paint.getFontMetrics();

                if (fontId != 0) {
                    Context context = getContext();
                    Typeface tf = context.isRestricted() ? null
                            : f_2.b(context, fontId, new TypedValue(), 0, null, false);
                    paint.setTypeface(tf);
                    paint.setFakeBoldText(true);
                }
                // fm.top is negative, so subtracting (bottom + top)/2 moves the baseline down
                // until the glyphs are centred vertically.
                canvas.drawText(this.text, size / 2f, size / 2f - (fm.bottom + fm.top) / 2, paint);

                if (showUnit) {
                    paint.setTextSize(paint.getTextSize() * 0.7f);
                    // The unit mark is drawn just past the right edge of the centred text, at the
                    // vertical centre.
                    canvas.drawText("\"", width / 2 + size / 2f, size / 2f, paint);
                }

            }
            // The angle for the next frame is computed after drawing, so this frame used the angle
            // stored by the last update.
            updateProgress();
        } else {
            if (progressLineWidth == 0) {
                progressLineWidth = 2 * density;
            }
            paint.setStrokeWidth(progressLineWidth);
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(bgColor);
            // Mirrored background ring: a fixed arc from −86° sweeping 352° clockwise to 266°,
            // leaving an 8° gap at the top. The progress arc is painted over it.
            canvas.drawArc(new RectF(1.2f * ringPadding,
                            1.2f * ringPadding,
                            size - 1.2f * ringPadding,
                            size - 1.2f * ringPadding),
                    -86,
                    showProgressDot ? 352 : 360,
                    false,
                    paint);
            //小圆点
            paint.setStyle(Paint.Style.FILL);
            // The same formula with −4°, so this dot sits 4° left of the top.
            canvas.drawCircle((float) (size / 2 + (size / 2 - dotInset) * Math.sin(-2 * Math.PI / 90)),
                    (float) (size / 2 - (size / 2 - dotInset) * Math.cos(-2 * Math.PI / 90)),
                    1 * density,
                    paint);
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(color);

            //进度圆弧
            RectF rectF1 = new RectF(1.2f * ringPadding,
                    1.2f * ringPadding,
                    size - 1.2f * ringPadding,
                    size - 1.2f * ringPadding);
            //绘制progress圆弧
            canvas.drawArc(rectF1,
                    showProgressDot ? 274 : 270,
                    showProgressDot ? -progressAngle - 9 : -progressAngle,
                    false,
                    paint);
            paint.setShader(null);
            //单独绘制progress路径最外侧的圆点
            if (showProgressDot) {
                paint.setStyle(Paint.Style.FILL);
                // 364°
                canvas.drawCircle((float) (size / 2 + (size / 2 - dotInset) * Math.sin(6.3529984772593595)),
                        (float) (size / 2 - (size / 2 - dotInset) * Math.cos(6.3529984772593595)),
                        1 * density,
                        paint);
                paint.setStrokeWidth(0);
                // For example, progressAngle −90 gives 446°, which is 86° clockwise from the top,
                // near 3 o'clock.
                canvas.drawCircle((float) (size / 2 + (size / 2 - dotInset) * Math.sin((356 - progressAngle) * Math.PI / 180)),
                        (float) (size / 2 - (size / 2 - dotInset) * Math.cos((356 - progressAngle) * Math.PI / 180)),
                        ringPadding,
                        paint);
            }
            if (showText) {
                paint.setStrokeWidth(0);
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(textColor);
                if (typeface != null) {
                    paint.setTypeface(typeface);
                }
                if (this.textSize == 0) {
                    if (this.text.trim().length() < 3) {
                        paint.setTextSize(size / 2f);
                    } else {
                        paint.setTextSize(size / 5f * 2);
                    }
                } else {
                    if (this.text.trim().length() < 3) {
                        paint.setTextSize(textSize);
                    } else {
                        paint.setTextSize(textSize / 3 * 2);
                    }
                }
                paint.setTextAlign(Paint.Align.CENTER);
                float width = paint.measureText(text);
                Paint.FontMetrics fm = paint.getFontMetrics();

                if (fontId != 0) {
                    Context context = getContext();
                    Typeface tf = context.isRestricted() ? null
                            : f_2.b(context, fontId, new TypedValue(), 0, null, false);
                    paint.setTypeface(tf);
                    paint.setFakeBoldText(true);
                }
                canvas.drawText(this.text, size / 2f, size / 2f - (fm.bottom + fm.top) / 2, paint);

                if (showUnit) {
                    paint.setTextSize(paint.getTextSize() * 0.7f);
                    canvas.drawText("\"", width / 2 + size / 2f, size / 2f, paint);
                }

            }
            updateProgress();
        }
    }

    /**
     * Text "0" forces a full ring. Otherwise the angle is −passedMillis × anglePerMillis; with
     * speed 30, 15000 ms passed gives about −180°.
     */
    public final void updateProgress() {
        if (!this.enabled) {
            return;
        }
        float toAngle = text.equals("0") ? -360 : -passedMillis * anglePerMillis;
        progressAngle = toAngle;
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The measure specs are ignored; the view always asks for size × size.
        setMeasuredDimension(this.size, this.size);
    }

    @Override
    public final void onRestoreInstanceState(Parcelable state) {
        // The cast relies on onSaveInstanceState having produced this Bundle.
        Bundle bundle = (Bundle) state;
        Parcelable superState = bundle.getParcelable("super");
        passedMillis = bundle.getLong("passed_millisecond");
        // For example, speed 30 and 12500 ms passed give (30000 − 12500)/1000 = 17 in integer
        // division, plus 1, so "18".
        text = String.valueOf(((speed * 1000 - passedMillis) / 1000) + 1);
        updateProgress();

        invalidate();
        super.onRestoreInstanceState(superState);
    }

    @Override
    public final Parcelable onSaveInstanceState() {
        Bundle bundle = new Bundle();
        bundle.putParcelable("super", super.onSaveInstanceState());
        bundle.putLong("passed_millisecond", passedMillis);
        return bundle;
    }

    public void setBgColor(int bg) {
        this.bgColor = bg;
    }

    public void setColor(int color) {
        this.color = color;
    }

    /**
     * The listener is accepted but not stored.
     */
    public void setCountChangeListener(OnCountChangeListener listener) {
    }

    public void setFontId(int fontId) {
        this.fontId = fontId;
    }


    public void setOnCountdownEndListener(OnCountdownEndListener listener) {
        this.endListener = listener;
    }


    public void setProgressDirection(int direction) {
        this.progressDirection = direction;
    }


    public void setProgressLineWidth(float progressLineWidth) {
        this.progressLineWidth = progressLineWidth;
    }

    public void setShowProgressDot(boolean showProgressDot) {
        this.showProgressDot = showProgressDot;
    }


    public void setShowText(boolean show) {
        this.showText = show;
    }

    public void setShowUnit(boolean show) {
        this.showUnit = show;
    }

    public void setSpeed(int seconds) {

        this.speed = seconds;
        // For example, 10 seconds gives 360/9999, so the 9999 ms that startCountdown uses with
        // passMillis 0 maps to exactly 360°.
        anglePerMillis = 360.0f / (seconds * 1000 - 1);
    }

    public void setTextColor(int color) {
        this.textColor = color;
    }

    public void setTextSize(float size) {
        this.textSize = size;
    }

    public void setTextTypeface(Typeface typeface) {
        this.typeface = typeface;
    }

    public void setWidth(int width) {
        // Changes the side length used by onMeasure and by every drawing coordinate.
        this.size = width;
    }
}
