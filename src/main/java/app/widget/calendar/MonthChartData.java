/*
 * Builds a per-day workout duration chart in one constructor pass. The window ends four days after
 * today's midnight and starts rowHeight days earlier. WorkoutCache's per-day totals inside it go
 * into dayCounts, keyed by day offset from the window start. The constructor also derives a
 * rounded vertical scale and the pixel widths of the label and day columns, all read afterwards as
 * public fields.
 */
package app.widget.calendar;

import android.content.Context;
import android.graphics.Paint;
import android.util.DisplayMetrics;

import app.config.WorkoutCache;
import app.ui2.FontCache;
import app.util.AppUtils;

import java.math.BigInteger;
import java.util.Calendar;
import java.util.LinkedHashMap;

import landador.kegelexercises.pelvicfloor.pfm.R;
import landador.kegelexercises.pelvicfloor.pfm.model.UserDayItem;

public class MonthChartData {
	public int chartHeight;
	public int labelWidth;
	public float density;
	public float lineHeight;
	public int columnWidth;
	public int daysPerWeek = 7;
	public int rowHeight = 33;
	/**
	 * Computed from the default rowHeight when the object is created, so it is 29.
	 */
	public int cellHeight = rowHeight - 4;
	public long startMillis;
	public long endMillis;
	public LinkedHashMap<Integer, Long> dayCounts;
	
	public MonthChartData(Context context) {
		Calendar startCal = Calendar.getInstance();
		startCal.setTimeInMillis(System.currentTimeMillis());
		startCal.set(Calendar.HOUR_OF_DAY, 0);
		startCal.set(Calendar.MINUTE, 0);
		startCal.set(Calendar.SECOND, 0);
		startCal.set(Calendar.MILLISECOND, 0);
		
		startCal.add(Calendar.DAY_OF_YEAR, 4);
		endMillis = startCal.getTimeInMillis();
		int endDay = AppUtils.dateToInt(endMillis);
		
		// rowHeight is also the span in days: going back 33 days from today plus four leaves
		// startMillis 29 days before today's midnight.
		startCal.add(Calendar.DAY_OF_MONTH, -rowHeight);
		startMillis = startCal.getTimeInMillis();
		int firstDay = AppUtils.dateToInt(startMillis);
		
		dayCounts = new LinkedHashMap<>();
		LinkedHashMap<Integer, UserDayItem> userDay = WorkoutCache.getInstance().groupByDay(context);
		for (int dayKey : userDay.keySet()) {
			UserDayItem item = userDay.get(dayKey);
			// firstDay and endDay come from AppUtils.dateToInt, so the bounds only work if
			// groupByDay keys days in that same integer form.
			if (dayKey >= firstDay && dayKey <= endDay) {
				long start = this.startMillis;
				
				// day is stored as yyyyMMdd
				int date = item.getDay();
				int dayOfMonth = date % 100;
				// Calendar months are zero-based, hence the minus one.
				int month = date / 100 % 100 - 1;
				int year = date / 10000 % 10000;
				Calendar dayCal = Calendar.getInstance();
				dayCal.clear();
				dayCal.set(year, month, dayOfMonth);
				dayCal.set(Calendar.HOUR_OF_DAY, 0);
				dayCal.set(Calendar.MINUTE, 0);
				dayCal.set(Calendar.SECOND, 0);
				dayCal.set(Calendar.MILLISECOND, 0);
				long day = dayCal.getTimeInMillis();
				
				int days = 0;
				try {
					long start2 = AppUtils.parseDate(AppUtils.formatDate(start));
					long day2 = AppUtils.parseDate(AppUtils.formatDate(day));
					
					// correct for a daylight saving difference between the two dates
					long currentDaylightSaving = AppUtils.getDstOffset(day2);
					long startDaylightSaving = AppUtils.getDstOffset(start2);
					long diffDaylightSaving = currentDaylightSaving - startDaylightSaving;
					// If day2's offset is an hour larger than start2's, the raw gap is N days
					// minus an hour and integer division would give N - 1; adding the difference
					// restores N.
					long day3 = day2 + diffDaylightSaving;
					
					BigInteger a = new BigInteger("" + (day3 - start2));
					BigInteger b = new BigInteger("" + 86400_000);
					days = a.divide(b).intValue();
				} catch (Exception e) {
					e.printStackTrace();
				}
				
				// A day at the window start gets key 0 and today gets 29; a parse failure leaves
				// days at 0 and overwrites key 0.
				dayCounts.put(days, item.getTotalDuration());
			}
		}
		
		long maxValue = 0;
		for (int day : dayCounts.keySet()) {
			long v = dayCounts.get(day);
			if (maxValue < v) {
				maxValue = v;
			}
		}
		// Integer division rounds up to the next multiple of 30 above max(maxValue, 150): 200
		// gives 210, which makes chartHeight ceil(210 / 150) * 30 = 60.
		double m = (Math.max(maxValue, 150L) / 30 + 1) * 30;
		chartHeight = Double.valueOf(Math.ceil(m / 5.0 / 30.0)).intValue() * 30;
		
		DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
		density = displayMetrics.density;
		Paint p = new Paint();
		p.setTypeface(FontCache.getInstance().getRegularFont());
		p.setTextSize(AppUtils.spToPx(context, 13 * context.getResources().getInteger(R.integer.integer_1) / 375f));
		String text = AppUtils.formatMinutes(60 * 60);
		float size = p.measureText(text);
		labelWidth = (int) (size + 12 * density);
		lineHeight = density * 24;
		// Integer division drops leftover pixels, giving seven equal columns.
		columnWidth = (displayMetrics.widthPixels - labelWidth) / daysPerWeek;
	}
	
}
