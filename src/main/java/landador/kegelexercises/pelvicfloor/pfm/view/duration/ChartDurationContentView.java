/*
 * Draws the scrollable body of a per-day duration chart: horizontal grid lines, one column per day
 * with date labels, a smoothed curve through days with positive values, dots, and a tooltip bubble
 * over the selected day. setData copies the layout and values from MonthChartData, and the
 * constructor then fixes the total width from column width and day count. onMeasure records the
 * height that onDraw uses for every vertical position, and onTouchEvent changes the selected day
 * and redraws. ChartDurationTitleView repeats the same grid geometry, so both views need the same
 * data and height for their lines and labels to agree.
 */
package landador.kegelexercises.pelvicfloor.pfm.view.duration;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.view.MotionEvent;
import android.view.View;

import app.language.Languages;

import app.ui2.FontCache;
import app.ui2.ThemeManager;
import app.widget.calendar.MonthChartData;

import app.util.AppUtils;


import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;

import landador.kegelexercises.pelvicfloor.pfm.R;
import landador.kegelexercises.pelvicfloor.pfm.base.BaseActivity;

public class ChartDurationContentView extends View {
    public BaseActivity activity;
    public int columnWidth;
    public int dayCount;
    /**
     * Maps a day index to its duration value; iteration follows insertion order, which is also the
     * order in which the curve joins points.
     */
    public LinkedHashMap<Integer, Long> dataMap;
    /**
     * Pixel multiplier applied to every margin, stroke width and radius.
     */
    public float scale;
    /**
     * Text scale relative to a 375-unit reference read from resources, applied to the sp text
     * sizes.
     */
    public float sizeScale;
    public int initialIndex;
    public float bottomPadding;
    public int gridLineCount;
    public int totalWidth;
    /**
     * Changed by taps, while initialIndex keeps the starting column, which the background
     * highlight stays on.
     */
    public int selectedIndex;
    public SimpleDateFormat dayFormat;
    public SimpleDateFormat monthFormat;
    public long startTime;
    public int themeColor;
    public int dividerColor;
    public int titleColor;
    public int selectedTextColor;
    /**
     * Set in onMeasure; every vertical position in onDraw depends on it.
     */
    public int viewHeight;
    public Bitmap timeIcon;
    public Typeface typeface;
    /**
     * valueStep times one less than the grid line count; a value equal to valueRange sits on the
     * top line and 0 sits on the bottom line.
     */
    public float valueRange;
    public float valueStep;
    public Paint paint = new Paint();

    public ChartDurationContentView(BaseActivity baseActivity, MonthChartData monthChartData) {
        super(baseActivity);
        this.activity = baseActivity;
        this.sizeScale = ((float) baseActivity.getResources().getInteger(R.integer.integer_1)) / 375.0f;
        setData(monthChartData);
        // Computed once here, after setData, so a later setData call does not change the measured
        // width.
        this.totalWidth = this.columnWidth * this.dayCount;
        this.typeface = FontCache.getInstance().getMediumFont();
        this.titleColor = baseActivity.getResources().getColor(R.color.chart_title);
        this.themeColor = ThemeManager.getInstance(this.activity).getThemeColor("theme_color");
        this.selectedTextColor = baseActivity.getResources().getColor(R.color.chart_text_on);
        this.dividerColor = baseActivity.getResources().getColor(R.color.divider);
        this.monthFormat = new SimpleDateFormat("MMMM", Languages.locale);
        this.dayFormat = new SimpleDateFormat("dd", Languages.locale);
        this.timeIcon = BitmapFactory.decodeResource(this.activity.getResources(), R.drawable.ic_mine_chart_time);
    }

    public void setData(MonthChartData monthChartData) {
        this.scale = monthChartData.density;
        this.valueStep = monthChartData.chartHeight;
        this.gridLineCount = monthChartData.daysPerWeek;
        // For example, a step of 60 with 7 grid lines gives a range of 360.
        this.valueRange = this.valueStep * (this.gridLineCount - 1);
        this.bottomPadding = monthChartData.lineHeight;
        this.dataMap = monthChartData.dayCounts;
        this.startTime = monthChartData.startMillis;
        this.columnWidth = monthChartData.columnWidth;
        this.dayCount = monthChartData.rowHeight;
        this.initialIndex = monthChartData.cellHeight;
        this.selectedIndex = this.initialIndex;
    }

    @Override
    public void onDraw(Canvas canvas) {
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setPathEffect(null);
        paint.setShader(null);
        paint.setTypeface(typeface);
        paint.setTextSize(AppUtils.spToPx(activity, sizeScale * 13.0f));
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        // Full line height of 13sp text, reused below for label placement and for the tooltip text
        // offset.
        float textHeight = (float) Math.ceil((double) (fontMetrics.descent - fontMetrics.ascent));
        float topMargin = 25.0f * scale;
        float bottomMargin = scale * 10.0f;
        // Space left for the grid after the top margin, the bottom margin, one label line and the
        // extra bottom padding.
        float gridHeight = (viewHeight - topMargin - bottomMargin - textHeight - bottomPadding) * 1.0f;
        float lineSpacing = gridHeight / (gridLineCount - 1);
        float halfTextHeight = textHeight / 2.0f;
        float topLineY = 0.0f * lineSpacing + topMargin + halfTextHeight;
        float bottomLineY = lineSpacing * (gridLineCount - 1) + topMargin + halfTextHeight;
        // Pixels per value unit; because the two lines are gridLineCount-1 spacings apart, this
        // equals gridHeight / valueRange.
        float unitHeight = (bottomLineY - topLineY) / valueRange;
        // Inner lines sit at whole multiples of valueStep; with 7 grid lines they fall on the even
        // spacings between the top and bottom lines.
        float line1Y = valueStep * 1.0f * unitHeight + topLineY;
        float line2Y = valueStep * 2.0f * unitHeight + topLineY;
        float line3Y = valueStep * 3.0f * unitHeight + topLineY;
        float line4Y = valueStep * 4.0f * unitHeight + topLineY;
        float line5Y = valueStep * 5.0f * unitHeight + topLineY;
        // Highlight the initially selected column with a vertical fade
        LinearGradient linearGradient = new LinearGradient((((float) this.initialIndex) + 0.5f) * ((float) this.columnWidth), 0.0f, (((float) this.initialIndex) + 0.5f) * ((float) this.columnWidth), this.viewHeight / 2, Color.parseColor("#00F6F7FA"), Color.parseColor("#FFF6F7FA"), Shader.TileMode.REPEAT);
        this.paint.setShader(linearGradient);
        // Drawn at initialIndex, so the highlight stays on the starting column when a tap moves
        // selectedIndex; this half fades from transparent at the top to opaque at the middle.
        canvas.drawRect((float) (this.initialIndex * this.columnWidth), 0.0f, (float) ((this.initialIndex + 1) * this.columnWidth), (float) (this.viewHeight / 2), this.paint);
        // Mirrors the first half, fading back to transparent at the bottom, so the column is
        // strongest at its vertical middle.
        LinearGradient linearGradient2 = new LinearGradient((((float) this.initialIndex) + 0.5f) * ((float) this.columnWidth), (float) (this.viewHeight / 2), (((float) this.initialIndex) + 0.5f) * ((float) this.columnWidth), (float) this.viewHeight, Color.parseColor("#FFF6F7FA"), Color.parseColor("#00F6F7FA"), Shader.TileMode.REPEAT);
        this.paint.setShader(linearGradient2);
        canvas.drawRect((float) (this.initialIndex * this.columnWidth), (float) (this.viewHeight / 2), (float) ((this.initialIndex + 1) * this.columnWidth), (float) this.viewHeight, this.paint);
        this.paint.setShader(null);
        this.paint.setColor(this.dividerColor);
        this.paint.setStrokeWidth(this.scale * 1.0f);
        canvas.drawLine(0.0f, topLineY, (float) this.totalWidth, topLineY, this.paint);
        canvas.drawLine(0.0f, line1Y, (float) this.totalWidth, line1Y, this.paint);
        canvas.drawLine(0.0f, line2Y, (float) this.totalWidth, line2Y, this.paint);
        canvas.drawLine(0.0f, line3Y, (float) this.totalWidth, line3Y, this.paint);
        canvas.drawLine(0.0f, line4Y, (float) this.totalWidth, line4Y, this.paint);
        canvas.drawLine(0.0f, line5Y, (float) this.totalWidth, line5Y, this.paint);
        canvas.drawLine(0.0f, bottomLineY, (float) this.totalWidth, bottomLineY, this.paint);
        for (int day = 0; day < this.dayCount; day++) {
            Calendar instance = Calendar.getInstance();
            instance.setTimeInMillis(this.startTime);
            // Field 6 is Calendar.DAY_OF_YEAR, so each column shows startTime plus day days,
            // rolling over months and years.
            instance.add(6, day);
            String format = this.dayFormat.format(new Date(instance.getTimeInMillis()));
            this.paint.setTextSize(AppUtils.spToPx(this.activity, this.sizeScale * 13.0f));
            float centerX = (((float) day) + 0.5f) * ((float) this.columnWidth);
            if (day == this.selectedIndex) {
                this.paint.setColor(this.selectedTextColor);
            } else {
                this.paint.setColor(this.titleColor);
            }
            // Day numbers are centered in their column, on a baseline bottomMargin above the
            // view's bottom.
            canvas.drawText(format, centerX - (this.paint.measureText(format) / 2.0f), ((float) this.viewHeight) - bottomMargin, this.paint);
            String format2 = this.monthFormat.format(new Date(instance.getTimeInMillis()));
            this.paint.setColor(this.titleColor);
            // Field 5 is Calendar.DAY_OF_MONTH, so the month name is drawn at the top only on the
            // first day of a month, starting at that column's center.
            if (instance.get(5) == 1) {
                canvas.drawText(format2, centerX, textHeight, this.paint);
            }
        }
        ArrayList<Integer> arrayList = new ArrayList<>();
        for (int intValue : this.dataMap.keySet()) {
            // Only positive values join the curve and get dots; a zero-valued day still gets a
            // tooltip when selected.
            if (this.dataMap.get(Integer.valueOf(intValue)).longValue() > 0) {
                arrayList.add(Integer.valueOf(intValue));
            }
        }
        if (arrayList.size() > 0) {
            // Split the curve into segments of ten points; each later segment starts at the previous point
            ArrayList<ArrayList<Integer>> segments = new ArrayList<>();
            ArrayList<Integer> segment = new ArrayList<>();
            for (int index = 0; index < arrayList.size(); index++) {
                int position = index % 10;
                if (index == 0) {
                    segment = new ArrayList<>();
                    segment.add(arrayList.get(index));
                } else if (position == 0) {
                    segments.add(segment);
                    segment = new ArrayList<>();
                    segment.add(arrayList.get(index - 1));
                    segment.add(arrayList.get(index));
                } else {
                    segment.add(arrayList.get(index));
                }
                // The open segment is added once the last point is placed, whether or not it is
                // full.
                if (index == arrayList.size() - 1) {
                    segments.add(segment);
                }
            }
            for (int index = 0; index < segments.size(); index++) {
                Path path = new Path();
                ArrayList<Integer> points = segments.get(index);
                int firstDay = points.get(0).intValue();
                long firstValue = this.dataMap.get(Integer.valueOf(firstDay)).longValue();
                float previousX = (((float) firstDay) + 0.5f) * ((float) this.columnWidth);
                // Screen y grows downward, so the value is subtracted from valueRange: with a
                // range of 360, the value 360 lands on topLineY and 0 on bottomLineY.
                float previousY = (this.valueRange - firstValue) * unitHeight + topLineY;
                for (int point = 0; point < points.size(); point++) {
                    // Moving the current point to the previous point makes each cubic start there;
                    // on the first pass the curve starts and ends at the same point.
                    path.setLastPoint(previousX, previousY);
                    int pointDay = points.get(point).intValue();
                    long pointValue = this.dataMap.get(Integer.valueOf(pointDay)).longValue();
                    float pointX = (((float) pointDay) + 0.5f) * ((float) this.columnWidth);
                    float pointY = (this.valueRange - pointValue) * unitHeight + topLineY;
                    // Both control points sit halfway across horizontally, at the old and new
                    // heights, which gives a flat tangent at every data point and an S-shaped join
                    // between points.
                    float controlX = (previousX + pointX) / 2.0f;
                    path.cubicTo(controlX, previousY, controlX, pointY, pointX, pointY);
                    previousY = pointY;
                    previousX = pointX;
                }
                this.paint.setStrokeWidth(this.scale * 2.0f);
                this.paint.setColor(this.themeColor);
                this.paint.setStyle(Paint.Style.STROKE);
                canvas.drawPath(path, this.paint);
                // Restores the fill style for the dots drawn next.
                this.paint.setStyle(Paint.Style.FILL);
            }
            for (int index = 0; index < arrayList.size(); index++) {
                int pointDay = arrayList.get(index).intValue();
                long pointValue = this.dataMap.get(Integer.valueOf(pointDay)).longValue();
                float pointX = (((float) pointDay) + 0.5f) * ((float) this.columnWidth);
                float pointY = (this.valueRange - pointValue) * unitHeight + topLineY;
                // The selected day gets a 4-scale disc with a smaller 2-scale inner circle; every
                // other day gets a plain 3-scale dot in the theme color.
                if (pointDay == this.selectedIndex) {
                    this.paint.setColor(this.selectedTextColor);
                    canvas.drawCircle(pointX, pointY, this.scale * 4.0f, this.paint);
                    this.paint.setColor(-1);
                    canvas.drawCircle(pointX, pointY, this.scale * 2.0f, this.paint);
                } else {
                    this.paint.setColor(this.themeColor);
                    canvas.drawCircle(pointX, pointY, this.scale * 3.0f, this.paint);
                }
            }
        }
        // The tooltip needs the selected day to be in the map, so a tap on a column without data
        // shows no bubble.
        if (this.dataMap.containsKey(Integer.valueOf(this.selectedIndex))) {
            long selectedValue = this.dataMap.get(Integer.valueOf(this.selectedIndex)).longValue();
            if (selectedValue >= 0L) {
                // Tooltip bubble with an arrow above the selected point
                float pointX = (((float) this.selectedIndex) + 0.5f) * ((float) this.columnWidth);
                float pointY = (this.valueRange - selectedValue) * unitHeight + topLineY;
                String formatDurationWithPattern = AppUtils.formatDurationWithPattern(selectedValue, "%01dm %01ds");
                this.paint.setTextSize(AppUtils.spToPx(this.activity, sizeScale * 16.0f));
                // Uses the metrics captured before the size change, so this is three quarters of
                // the 13sp line height, not of the 16sp one.
                float tooltipTextHeight = (float) (Math.ceil((double) (fontMetrics.descent - fontMetrics.ascent)) / 4.0d * 3.0d);
                float textWidth = this.paint.measureText(formatDurationWithPattern);
                float halfTextWidth = textWidth / 2.0f;
                // The bubble reaches 8 plus 15 scale units past the text on each side, making it
                // textWidth + 46·scale wide and centered on the point.
                float left = pointX - halfTextWidth - this.scale * 8.0f - 15.0f * this.scale;
                float right = 15.0f * this.scale + (8.0f * this.scale + (halfTextWidth + pointX));
                // The bubble sits 52 scale units above the point but never above the view's top,
                // and it is 34 scale units tall.
                float top = Math.max(pointY - this.scale * 52.0f, 0.0f);
                float bottom = 34.0f * this.scale + top;
                int width = this.totalWidth;
                // Near the edges the bubble is shifted inside the chart: with scale 2, textWidth
                // 100 and pointX 40, left would be -56, so left becomes 4 and right 200.
                if (right > width) {
                    left = width - textWidth - 30.0f * this.scale - this.scale * 16.0f - this.scale * 2.0f;
                    right = width - this.scale * 2.0f;
                } else if (left < 0.0f) {
                    left = this.scale * 2.0f;
                    right = this.scale * 2.0f + (this.scale * 16.0f + (30.0f * this.scale + (textWidth + left)));
                }
                float bubbleCenterX = (right - left) / 2.0f + left;
                RectF rectF = new RectF(left, top, right, bottom);
                this.paint.setColor(this.selectedTextColor);
                canvas.drawRoundRect(rectF, this.scale * 17.0f, this.scale * 17.0f, this.paint);
                Path path2 = new Path();
                float halfArrowWidth = this.scale * 12.0f / 2.0f;
                // The arrow is centered on the point rather than on the bubble, so it still marks
                // the day when the bubble has been shifted; it starts 2 scale units inside the
                // bubble and its tip is 5 below it.
                float arrowLeft = pointX - halfArrowWidth;
                path2.moveTo(arrowLeft, bottom - this.scale * 2.0f);
                path2.lineTo(halfArrowWidth + pointX, bottom - this.scale * 2.0f);
                path2.lineTo(pointX, 5.0f * this.scale + bottom);
                path2.lineTo(arrowLeft, bottom - this.scale * 2.0f);
                canvas.drawPath(path2, this.paint);
                Rect rect = new Rect();
                // A 16-scale square icon placed 12 scale units in from the bubble's left and 9
                // down from its top.
                rect.left = (int) (this.scale * 12.0f + left);
                rect.top = (int) (9.0f * this.scale + top);
                rect.right = (int) (this.scale * 16.0f + (12.0f * this.scale + left));
                rect.bottom = (int) (this.scale * 16.0f + (9.0f * this.scale + top));
                canvas.drawBitmap(this.timeIcon, null, rect, this.paint);
                this.paint.setColor(-1);
                // The text is centered in the bubble and then pushed 11 scale units right to clear
                // the icon; the baseline is the bubble's vertical middle plus half the reduced
                // text height.
                float textX = bubbleCenterX - this.paint.measureText(formatDurationWithPattern) / 2.0f;
                canvas.drawText(formatDurationWithPattern, 3.0f * this.scale + (8.0f * this.scale + textX), tooltipTextHeight / 2.0f + (this.scale * 17.0f + top), this.paint);
            }
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height comes from the parent's spec, while the width is always totalWidth, whatever the
        // width spec says.
        this.viewHeight = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        setMeasuredDimension(this.totalWidth, this.viewHeight);
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        if (motionEvent.getAction() == 1) {
            // Maps the lift position to a column: with columnWidth 50, x 130 gives ceil(2.6) - 1 =
            // 2, x exactly 100 gives 1 so a boundary belongs to the left column, and x 0 gives -1.
            this.selectedIndex = ((int) Math.ceil((double) (motionEvent.getX() / ((float) this.columnWidth)))) - 1;
            invalidate();
        }
        // Returning true keeps the view receiving the gesture so the up event arrives; only the up
        // event changes the selection.
        return true;
    }
}
