/*
 * Turns a single tap into a day selection by passing its coordinates, truncated to whole pixels,
 * to MonthView.selectDayAt.
 */
package app.widget;

import android.view.GestureDetector;
import android.view.MotionEvent;

import landador.kegelexercises.pelvicfloor.pfm.view.MonthView;

public class MonthTapListener extends GestureDetector.SimpleOnGestureListener {
	
	public final MonthView monthView;
	
	public MonthTapListener(MonthView view) {
		monthView = view;
	}
	
	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		MonthView.selectDayAt(monthView, (int) e.getX(), (int) e.getY());
		return true;
	}
	
	/**
	 * Returning true from onDown makes GestureDetector keep following the gesture, so
	 * onSingleTapUp gets called.
	 */
	@Override
	public boolean onDown(MotionEvent e) {
		return true;
	}
}
