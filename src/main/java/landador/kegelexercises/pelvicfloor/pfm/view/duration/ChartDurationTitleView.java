/*
 * Draws the value axis labels that sit beside the duration chart body. setData derives the value
 * range and step from the same MonthChartData. onDraw repeats the content view's grid geometry, so
 * each of its seven labels lines up with a grid line, from six steps at the top down to zero at
 * the bottom. onMeasure fixes the width to labelWidth and records the height that onDraw depends
 * on.
 */
package landador.kegelexercises.pelvicfloor.pfm.view.duration;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.view.View;

import app.util.AppUtils;
import app.ui2.FontCache;
import app.widget.calendar.MonthChartData;

import landador.kegelexercises.pelvicfloor.pfm.R;
import landador.kegelexercises.pelvicfloor.pfm.base.BaseActivity;

public class ChartDurationTitleView extends View {
    public BaseActivity activity;
    public int columnWidth;
    public int gridCount;
    public float scale;
    public float bottomPadding;
    public int titleColor;
    public Typeface typeface;
    public int totalWidth;
    public int viewHeight;
    public float valueRange;
    public Paint paint = new Paint();

    public final void drawLabel(Canvas canvas, int index, float y) {
        // columnWidth holds the value step here, so the value passed is index steps; for example, index
        // 6 with step 60 passes 360.
        String formatMinutes = AppUtils.formatMinutes(index * this.columnWidth);
        // Labels are right-aligned 12 scale units in from the view's right edge, so labels of
        // different widths still end in a column.
        canvas.drawText(formatMinutes, this.totalWidth - this.paint.measureText(formatMinutes) - this.scale * 12.0f, y, this.paint);
    }

    public ChartDurationTitleView(BaseActivity baseActivity, MonthChartData monthChartData) {
        super(baseActivity);
        this.activity = baseActivity;
        setData(monthChartData);
        this.typeface = FontCache.getInstance().getRegularFont();
        this.titleColor = this.activity.getResources().getColor(R.color.chart_title);
    }

    public void setData(MonthChartData monthChartData) {
        this.scale = monthChartData.density;
        // For example, 7 grid positions and a step of 60 give a range of 360, which is the value
        // at the top line.
        this.valueRange = (monthChartData.daysPerWeek - 1) * monthChartData.chartHeight;
        // Stores the value step (chartHeight), not a pixel width.
        this.columnWidth = monthChartData.chartHeight;
        this.totalWidth = monthChartData.labelWidth;
        this.gridCount = monthChartData.daysPerWeek;
        this.bottomPadding = monthChartData.lineHeight;
    }

    @Override
    public void onDraw(Canvas canvas) {
        this.paint.setAntiAlias(true);
        this.paint.setStyle(Paint.Style.FILL);
        this.paint.setPathEffect(null);
        this.paint.setTypeface(this.typeface);
        // The integer product followed by float division gives integer_1 × 13 / 375 sp, the same
        // size the content view uses, so line heights and grid positions agree.
        this.paint.setTextSize(AppUtils.spToPx(this.activity, this.activity.getResources().getInteger(R.integer.integer_1) * 13 / 375.0f));
        this.paint.setColor(this.titleColor);
        Paint.FontMetrics fontMetrics = this.paint.getFontMetrics();
        float textHeight = (float) Math.ceil((double) (fontMetrics.descent - fontMetrics.ascent));
        float topMargin = 25.0f * this.scale;
        // Uses the same margins as the content view: 25 scale units on top, 10 below, one text
        // line and bottomPadding.
        float gridHeight = (this.viewHeight - topMargin - this.scale * 10.0f - textHeight - this.bottomPadding) * 1.0f;
        float lineSpacing = gridHeight / (this.gridCount - 1);
        float halfTextHeight = textHeight / 2.0f;
        float topLineY = 0.0f * lineSpacing + topMargin + halfTextHeight;
        float bottomLineY = lineSpacing * (this.gridCount - 1) + topMargin + halfTextHeight;
        float unitHeight = (bottomLineY - topLineY) / this.valueRange;
        int step = this.columnWidth;
        // Lowering the baseline by about a third of the line height puts the label text roughly
        // level with its grid line.
        float baselineOffset = textHeight * 0.3f;
        drawLabel(canvas, 6, topLineY + baselineOffset);
        // Each y is step·k·unitHeight below the top line, the same formula the content view uses
        // for its inner lines.
        drawLabel(canvas, 5, step * 1 * unitHeight + topLineY + baselineOffset);
        drawLabel(canvas, 4, step * 2 * unitHeight + topLineY + baselineOffset);
        drawLabel(canvas, 3, step * 3 * unitHeight + topLineY + baselineOffset);
        drawLabel(canvas, 2, step * 4 * unitHeight + topLineY + baselineOffset);
        drawLabel(canvas, 1, step * 5 * unitHeight + topLineY + baselineOffset);
        drawLabel(canvas, 0, bottomLineY + baselineOffset);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height comes from the parent's spec; the width is always labelWidth from the data.
        this.viewHeight = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        setMeasuredDimension(this.totalWidth, this.viewHeight);
    }
}
