/*
 * Turns ViewPager scroll progress into two worm values, longLeftX and longRightX, from the
 * indicator's dot width and spacing. It writes each value into the objects returned by
 * WormDotsIndicator.g and h only when it differs, then calls a() on each object whose m flag is
 * false. The other two listener callbacks are left empty.
 */
package app.dots.indicator;

import androidx.viewpager.widget.ViewPager;

import com.tbuonomo.viewpagerdotsindicator.WormDotsIndicator;

public class DotsPageListener implements ViewPager.OnPageChangeListener {


    public final WormDotsIndicator indicator;

    public DotsPageListener(WormDotsIndicator indicator) {
        this.indicator = indicator;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        float longLeftX, longRightX;
        int dotWidth = WormDotsIndicator.d(indicator);
        int spacing = WormDotsIndicator.e(indicator);
        // Distance from one dot to the next: the dot plus spacing on both sides. For example,
        // dotWidth 16 and spacing 4 give 24.
        int interval = dotWidth + spacing * 2;
        // Three phases of one page swipe. Below 0.1 the worm sits on the current dot. From 0.1 to
        // 0.9 it keeps its left edge and stretches to interval + dotWidth. Above 0.9 it jumps to
        // the next dot and shrinks back. For example, position 2 and offset 0.5 give longLeftX =
        // 48 + f and longRightX = 40.
        if (positionOffset >= 0f && positionOffset < .1f) {
            longLeftX = position * interval + WormDotsIndicator.f(indicator);
            longRightX = WormDotsIndicator.d(indicator);
        } else if (positionOffset >= .1f && positionOffset <= .9f) {
            longLeftX = position * interval + WormDotsIndicator.f(indicator);
            longRightX = interval + WormDotsIndicator.d(indicator);
        } else {
            longLeftX = (position +1) * interval + WormDotsIndicator.f(indicator);
            longRightX = WormDotsIndicator.d(indicator);
        }


        float finalLongLeftX = longLeftX;
        // Compares before writing, so an unchanged value is never rewritten.
        if ((float) WormDotsIndicator.g(indicator).t.i != finalLongLeftX) {
            WormDotsIndicator.g(indicator).t.i = finalLongLeftX;
        }

        final float finalLongRightX = longRightX;
        if ((float) WormDotsIndicator.h(indicator).t.i != finalLongRightX) {
            WormDotsIndicator.h(indicator).t.i = finalLongRightX;
        }

        if (!WormDotsIndicator.g(indicator).m) {
            WormDotsIndicator.g(indicator).a();
        }
        if (!WormDotsIndicator.h(indicator).m) {
            WormDotsIndicator.h(indicator).a();
        }


    }

    @Override
    public void a(int value) {

    }

    @Override
    public void b(int value) {

    }
}
