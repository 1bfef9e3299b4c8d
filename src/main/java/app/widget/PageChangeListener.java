package app.widget;

import androidx.viewpager.widget.ViewPager;

/**
 * Records only the latest page scroll offset; selection and state callbacks do nothing.
 */
public final class PageChangeListener implements ViewPager.f_2 {
	
	public Float pendingOffset;
	
	@Override
	public final void a(int position, float positionOffset, int positionOffsetPixels) {
		pendingOffset = positionOffset;
	}
	
	@Override
	public final void a(int position) {}
	
	@Override
	public final void b(int state) {}
}
