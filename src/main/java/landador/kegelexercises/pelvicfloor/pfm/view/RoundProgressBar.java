/*
 * Draws a circular progress indicator made of a background ring, the progress as a clockwise arc
 * or filled sector starting at the top, and an optional percentage in the middle. Colors, sizes,
 * max, text visibility and style come from XML attributes with defaults, and public setters can
 * change them afterwards. Only setProgress requests a redraw; the other setters take effect the
 * next time the view draws.
 */
package landador.kegelexercises.pelvicfloor.pfm.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import landador.kegelexercises.pelvicfloor.pfm.R;

public class RoundProgressBar extends View {
    public int cricleColor;
    public int cricleProgressColor;
    /**
     * Defaults to 100; setMax rejects negative values but allows 0.
     */
    public int max;
    public int progress;
    public Paint paint = new Paint();
    public float roundWidth;
    /**
     * Style 0 draws a stroked arc and style 1 a filled sector; any other value draws only the
     * background ring.
     */
    public int style;
    public boolean textVisible;
    public int textColor;
    public float textSize1;
    public float textSize2;

    public int getCricleColor() {
        return this.cricleColor;
    }

    public void setCricleColor(int cricleColor) {
        this.cricleColor = cricleColor;
    }

    public int getCricleProgressColor() {
        return this.cricleProgressColor;
    }

    public void setCricleProgressColor(int cricleProgressColor) {
        this.cricleProgressColor = cricleProgressColor;
    }

    public int getTextColor() {
        return this.textColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public float getTextSize1() {
        return this.textSize1;
    }

    public void setTextSize1(float textSize1) {
        this.textSize1 = textSize1;
    }

    public float getTextSize2() {
        return this.textSize2;
    }

    public void setTextSize2(float textSize2) {
        this.textSize2 = textSize2;
    }

    public float getRoundWidth() {
        return this.roundWidth;
    }

    public void setRoundWidth(float roundWidth) {
        this.roundWidth = roundWidth;
    }

    public synchronized int getMax() {
        return this.max;
    }

    /**
     * No redraw is posted here, so a new max shows only once the view draws again, for example
     * after the next setProgress.
     */
    public synchronized void setMax(int max) {
        if (max < 0) {
            throw new IllegalArgumentException("max not less than 0");
        }
        this.max = max;
    }

    public synchronized int getProgress() {
        return this.progress;
    }

    /**
     * Synchronized with the other max and progress accessors, and redrawn through postInvalidate,
     * so it can be called off the UI thread. Values above max are clamped, so with max 100 a value
     * of 150 is stored as 100; negative values throw.
     */
    public synchronized void setProgress(int progress) {
        if (progress < 0) {
            throw new IllegalArgumentException("progress not less than 0");
        }
        if (progress > this.max) {
            progress = this.max;
        }
        if (progress <= this.max) {
            this.progress = progress;
            postInvalidate();
        }
    }

    public RoundProgressBar(Context context) {
        this(context, null);
    }

    public RoundProgressBar(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public RoundProgressBar(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        // Each value is read by its index in the styleable array, and the given default is used
        // when the attribute is absent; recycle releases the array and must come after the last
        // read.
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, R.styleable.RoundProgressBar);
        this.cricleColor = obtainStyledAttributes.getColor(1, -65536);
        this.cricleProgressColor = obtainStyledAttributes.getColor(2, -16711936);
        this.textColor = obtainStyledAttributes.getColor(5, -16711936);
        this.textSize1 = obtainStyledAttributes.getDimension(7, 15.0f);
        this.textSize2 = obtainStyledAttributes.getDimension(8, 10.0f);
        this.roundWidth = obtainStyledAttributes.getDimension(3, 5.0f);
        this.max = obtainStyledAttributes.getInteger(0, 100);
        this.textVisible = obtainStyledAttributes.getBoolean(6, true);
        this.style = obtainStyledAttributes.getInt(4, 0);
        obtainStyledAttributes.recycle();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Only the width is used, so the same value serves as both x and y of the center and the
        // drawing assumes a square view; integer division drops the half pixel on odd widths.
        float center = (float) (getWidth() / 2);
        // The radius is pulled in by half the stroke so the ring's outer edge meets the view edge:
        // width 200 and roundWidth 10 give center 100 and radius 95, with the stroke covering 90
        // to 100 from the center.
        int radius = (int) (center - (this.roundWidth / 2.0f));
        this.paint.setColor(this.cricleColor);
        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setStrokeWidth(this.roundWidth);
        this.paint.setAntiAlias(true);
        canvas.drawCircle(center, center, (float) radius, this.paint);
        this.paint.setColor(this.cricleProgressColor);
        this.paint.setStrokeCap(Paint.Cap.ROUND);
        int currentStyle = this.style;
        if (currentStyle != 0) {
            if (currentStyle == 1) {
                // Spans the whole view, from 0 to twice the center, so the sector fills the circle
                // instead of following the ring.
                RectF rectF = new RectF(center - center, center - center, center + center, center + center);
                this.paint.setStyle(Paint.Style.FILL);
                this.paint.setStrokeWidth(this.roundWidth);
                if (this.progress != 0) {
                    // The sweep uses integer arithmetic before the cast, so progress 1 of max 7
                    // gives 360/7 = 51 degrees; -90 starts the sector at the top.
                    canvas.drawArc(rectF, -90.0f, (float) ((this.progress * 360) / this.max), true, this.paint);
                }
            }
        } else {
            float start = center - ((float) radius);
            float end = center + ((float) radius);
            RectF rectF2 = new RectF(start, start, end, end);
            this.paint.setStrokeWidth(this.roundWidth);
            this.paint.setStyle(Paint.Style.STROKE);
            if (this.max != 0) {
                // With progress 25 of max 100 the arc sweeps 90 degrees clockwise from the top;
                // the max check avoids dividing by zero.
                canvas.drawArc(rectF2, -90.0f, (float) ((this.progress * 360) / this.max), false, this.paint);
            }
        }
        // Resets the state the arcs left on the shared paint, so the text is filled rather than
        // stroked.
        this.paint.setStrokeCap(Paint.Cap.SQUARE);
        this.paint.setStyle(Paint.Style.FILL);
        this.paint.setStrokeWidth(0.0f);
        this.paint.setColor(this.textColor);
        this.paint.setTextSize(this.textSize1);
        // Style 1 is Typeface.BOLD.
        this.paint.setTypeface(Typeface.create(Typeface.SANS_SERIF, 1));
        // Float division and then truncation, so progress 1 of max 3 shows 33.
        int percent = (int) ((((float) this.progress) / ((float) this.max)) * 100.0f);
        float numberWidth = this.paint.measureText(String.valueOf(percent));
        this.paint.setTextSize(this.textSize2);
        // The number and the smaller percent sign are measured in their own sizes so the pair can
        // be centered as one block.
        float textWidth = numberWidth + this.paint.measureText("%");
        if (this.textVisible) {
            this.paint.setTextSize(this.textSize1);
            // The baseline sits 0.4 of the larger text size below the center, which roughly
            // centers the digits vertically.
            canvas.drawText(String.valueOf(percent), center - (textWidth / 2.0f), (this.textSize1 * 2.0f) / 5.0f + center, this.paint);
            this.paint.setTextSize(this.textSize2);
            String str = "%";
            // The percent sign starts where the number ends and shares its baseline.
            canvas.drawText(str, (center - (textWidth / 2.0f)) + numberWidth, (this.textSize1 * 2.0f) / 5.0f + center, this.paint);
        }
    }
}
