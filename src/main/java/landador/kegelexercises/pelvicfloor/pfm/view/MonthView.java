/*
 * Draws one month as a 6-by-7 grid of day numbers, with progress arcs around days that have
 * records and another colour for days after today, and turns a touch point into a date selection.
 * The constructor fixes the column of day 1 and today's date; onDraw sizes cells from the current
 * view size, fills dayNumbers and reads dayItemMap, which must be set first. selectDayAt maps a
 * point back to a day through the grid and sizes left by the last draw, and selectDate then opens
 * HistoryActivity for that day.
 */
package landador.kegelexercises.pelvicfloor.pfm.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import app.mine.adapter.MonthViewListener;
import app.config.WorkoutCache;
import app.ui2.FontCache;
import app.ui2.ThemeManager;
import app.util.AppUtils;
import app.widget.MonthTapListener;

import java.util.Calendar;
import java.util.LinkedHashMap;

import landador.kegelexercises.pelvicfloor.pfm.R;
import landador.kegelexercises.pelvicfloor.pfm.activity.HistoryActivity;
import landador.kegelexercises.pelvicfloor.pfm.model.UserDayItem;

public class MonthView
        extends View {
    /**
     * Day number in each [row][column] cell, in left-to-right order even in RTL; cells outside the
     * month hold 0. Rebuilt on every draw and null before the first one.
     */
    public int[][] dayNumbers;
    public Context context;
    public int currentDay;
    public int currentMonth;
    public int currentYear;
    /**
     * 1-based left-to-right column of day 1, from 1 to 7.
     */
    public int firstDayOffset;
    public boolean isRtl;
    public float density;
    public OnDateClickListener dateClickListener;
    public GestureDetector gestureDetector;
    public LinkedHashMap<Integer, UserDayItem> dayItemMap;
    public Paint paint;
    public int cellWidth;
    public int cellHeight;
    public int selectYear;
    public int selectMonth;
    public int selectDay;

    public MonthView(Context context, int year, int month) {
        super(context, null, 0);
        this.context = context;
        this.isRtl = WorkoutCache.isRtl(context);
        this.selectYear = year;
        this.selectMonth = month;
        Calendar firstDay = Calendar.getInstance();
        firstDay.set(this.selectYear, this.selectMonth, 1);
        // Field 7 is DAY_OF_WEEK, 1 for Sunday to 7 for Saturday. With setting 0 Sunday is column
        // 1; with 1 Monday is column 1 and Sunday column 7; otherwise Saturday is column 1 and
        // Sunday column 2.
        int dayOfWeek = firstDay.get(7);
        int firstDayOfWeek = AppUtils.getFirstDayOfWeek(this.context);
        if (firstDayOfWeek != 0) {
            if (firstDayOfWeek != 1) {
                if (dayOfWeek == 7) {
                    firstDayOffset = 1;
                } else {
                    firstDayOffset = (dayOfWeek + 1);
                }
            } else {
                if (dayOfWeek == 1) {
                    firstDayOffset = 7;
                } else {
                    firstDayOffset = (dayOfWeek - 1);
                }
            }
        } else {
            firstDayOffset = dayOfWeek;
        }
        this.density = getResources().getDisplayMetrics().density;
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        // Fields 1, 2 and 5 are YEAR, zero-based MONTH and DAY_OF_MONTH; today is fixed when the
        // view is built.
        this.currentYear = calendar.get(1);
        this.currentMonth = calendar.get(2);
        this.currentDay = calendar.get(5);
        if ((this.selectYear == this.currentYear) && (this.selectMonth == this.currentMonth)) {
            setSelectedDate(this.selectYear, this.selectMonth, this.currentDay);
        } else {
            setSelectedDate(this.selectYear, this.selectMonth, 1);
        }
        this.gestureDetector = new GestureDetector(this.context, new MonthTapListener(this));
        this.context = context;
        this.isRtl = WorkoutCache.isRtl(context);
        this.context = context;
        this.isRtl = WorkoutCache.isRtl(context);
        this.context = context;
        this.isRtl = WorkoutCache.isRtl(context);
    }

    /**
     * Before the first draw the cell sizes are 0 and dayNumbers is null, so the exception is
     * caught and the tap ignored. Points right of the grid fall into column 6, and in RTL the
     * visual column is mirrored back to the array column.
     */
    public static void selectDayAt(MonthView view, int x, int y) {
        if (y > view.getHeight()) {
            return;
        }
        try {
            int row = y / view.cellHeight;
            int column = Math.min(x / view.cellWidth, 6);
            if (view.isRtl) {
                column = 6 - column;
            }
            int year = view.selectYear;
            int month = view.selectMonth;
            // Leading cells of the first row hold 0 and so never select.
            if (row == 0) {
                if ((view.dayNumbers[row][column] > 0) && (view.dayNumbers[row][column] < 23)) {
                    view.selectDate(year, month, view.dayNumbers[row][column]);
                }
            } else {
                // day numbers in the last rows beyond this value belong to the month, empty cells hold 0
                int lastEmptyLimit = 42 - AppUtils.daysInMonth(year, month) - view.firstDayOffset + 1;
                // Rows 1 to 3 always hold days. The limit is at least 42 - 31 - 7 + 1 = 5, so
                // trailing zeros in rows 4 and 5 fail while real days there, at least 23, pass.
                if ((view.dayNumbers[row][column] > lastEmptyLimit) || (row < 4)) {
                    view.selectDate(year, month, view.dayNumbers[row][column]);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setSelectedDate(int year, int month, int day) {
        this.selectYear = year;
        this.selectMonth = month;
        this.selectDay = day;
    }

    public int getSelectDay() {
        return this.selectDay;
    }

    public int getSelectMonth() {
        return this.selectMonth;
    }

    public int getSelectYear() {
        return this.selectYear;
    }

    @Override
    public void onDraw(Canvas canvas) {
        // cellWidth and cellHeight are kept for selectDayAt.
        this.paint = new Paint();
        this.paint.setAntiAlias(true);
        this.cellWidth = (getWidth() / 7);
        this.cellHeight = (getHeight() / 6);
        this.dayNumbers = new int[6][7];
        int daysInMonth = AppUtils.daysInMonth(this.selectYear, this.selectMonth);
        for (int i = 0; i < daysInMonth; i++) {
            // Key is year * 10000 + (month + 1) * 100 + day, the form selectDate passes on; month
            // index 2 and day 7 end in 0307.
            int tempKey = 10000 * this.selectYear + 100 * (this.selectMonth + 1) + i + 1;
            final String dayString = String.valueOf(i + 1);
            // With firstDayOffset 3, day 1 sits in row 0 column 2 and day 6 starts row 1 at column
            // 0; the largest index, 30 + 7 - 1 = 36, still lands in row 5.
            final int j = (i + this.firstDayOffset - 1) % 7;
            final int k = (i + this.firstDayOffset - 1) / 7;
            this.dayNumbers[k][j] = (i + 1);
            int column;
            if (this.isRtl) {
                column = 6 - j;
            } else {
                column = j;
            }
            int left = this.cellWidth * column;
            int top = this.cellHeight * k;

            this.paint.setStyle(Paint.Style.STROKE);
            this.paint.setStrokeWidth(3 * this.density);
            // Both halves reduce to half a cell; the ring sits 5.5 dp inside the smaller one, so
            // the 3 dp stroke stays within the cell.
            int halfWidth = (left + this.cellWidth - left) / 2;
            int halfHeight = (top + this.cellHeight - top) / 2;
            float radius = Math.min(halfWidth, halfHeight) - this.density * 5.5f;

            int unfinishCount = 0;
            // dayItemMap must have been set before drawing; the value used is the number of the
            // day's records.
            if (dayItemMap.containsKey(tempKey)) {
                unfinishCount = dayItemMap.get(tempKey).getRecords().size();
            }

            RectF rectF = new RectF(left + halfWidth - radius, top + halfHeight - radius, left + halfWidth + radius, top + halfHeight + radius);

            // More than three records draw a full ring; one to three draw three 100-degree arcs
            // from -80, 40 and 160 degrees, each in the theme colour while covered by a record,
            // else the progress colour: two records fill the first two.
            if (unfinishCount > 0) {
                if (unfinishCount > 3) {
                    paint.setColor(ThemeManager.getInstance(context).getThemeColor("theme_color"));
                    canvas.drawArc(rectF, 0, 360, false, paint);
                } else {
                    paint.setStrokeCap(Paint.Cap.ROUND);
                    paint.setColor(ThemeManager.getInstance(context).getThemeColor("theme_color"));
                    canvas.drawArc(rectF, -80, 100, false, paint);

                    if (unfinishCount > 1) {
                        paint.setColor(ThemeManager.getInstance(context).getThemeColor("theme_color"));
                    } else {
                        paint.setColor(ThemeManager.getInstance(context).getThemeColor("calendar_progress"));
                    }
                    canvas.drawArc(rectF, 40, 100, false, paint);

                    if (unfinishCount > 2) {
                        paint.setColor(ThemeManager.getInstance(context).getThemeColor("theme_color"));
                    } else {
                        paint.setColor(ThemeManager.getInstance(context).getThemeColor("calendar_progress"));
                    }

                    canvas.drawArc(rectF, 160, 100, false, paint);
                }
            }


            paint.setStrokeWidth(0);
            paint.setStyle(Paint.Style.FILL);


            Rect textBounds = new Rect();
            paint.setTypeface(FontCache.getInstance().getMediumFont());
            paint.setTextSize(AppUtils.spToPx(context,
                    (context.getResources().getInteger(R.integer.integer_1) * 14) / 375f));

            // Days after today, including every day of later months, take the fixed colour; today
            // and earlier use the title colour.
            if ((selectYear > currentYear) || ((selectYear == currentYear) && (selectMonth > currentMonth)) || ((selectYear == currentYear) && (selectMonth == currentMonth) && ((i + 1) > currentDay))) {
                paint.setColor(0xFFC6C8CF);
            } else {
                paint.setColor(getResources().getColor(R.color.title));
            }
            this.paint.getTextBounds(dayString, 0, dayString.length(), textBounds);
            canvas.drawText(dayString, left + halfWidth - this.paint.measureText(dayString)
                            / 2.0F,
                    top + halfHeight + textBounds.height() / 2, this.paint);
        }
    }

    @Override
    public void onMeasure(int width, int height) {
        int size = MeasureSpec.getSize(width);
        int measured_width = MeasureSpec.getMode(width);
        int heightSize = MeasureSpec.getSize(height);
        int heightMode = MeasureSpec.getMode(height);
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        // -2147483648 is MeasureSpec.AT_MOST; then the size becomes densityDpi * 200 px tall or
        // densityDpi * 300 px wide, whatever the offered limit; other modes keep the given size.
        if (heightMode == -2147483648) {
            heightSize = displayMetrics.densityDpi * 200;
        }
        if (measured_width == -2147483648) {
            size = displayMetrics.densityDpi * 300;
        }
        setMeasuredDimension(size, heightSize);
    }

    public boolean onTouchEvent(MotionEvent event) {
        return this.gestureDetector.onTouchEvent(event);
    }

    public void setDayItemMap(LinkedHashMap<Integer, UserDayItem> dayItemMap) {
        this.dayItemMap = dayItemMap;
    }

    public void setOnDateClickListener(OnDateClickListener listener) {
        this.dateClickListener = listener;
    }

    /**
     * The listener is cast to MonthViewListener; a click is logged and HistoryActivity opens with
     * the date key using a 1-based month. The selection is stored even with no listener.
     */
    public void selectDate(int year, int month, int day) {
        if (this.dateClickListener != null) {
            MonthViewListener listener = (MonthViewListener) this.dateClickListener;

            AppUtils.logEvent(listener.owner.activity, "MineAdapter", "click-calendar-date");
            int key = year * 10000 + (month + 1) * 100 + day;
            HistoryActivity.startHistory(listener.owner.activity, key);
        }
        setSelectedDate(year, month, day);
    }

    public interface OnDateClickListener
    {
    }
}
