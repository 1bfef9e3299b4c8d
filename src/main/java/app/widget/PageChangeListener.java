package app.widget;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * Records only the latest page position; it moves no page.
 */
public final class PageChangeListener implements ViewPager.PageTransformer {
	
	public Float pendingOffset;
	
	@Override
	public final void transformPage(View page, float position) {
		pendingOffset = position;
	}
}
