/*
 * Hosts three learn pages in a ViewPager with a dot indicator and a row of three text tabs. A tap
 * on a tab goes through its click listener, which logs an event and moves the pager. Each page
 * change then calls selectTab through LearnPageChangeListener, so the tab styling follows the
 * pager whether the page was swiped or tapped. selectTab bolds, colors and enlarges the tab of the
 * current page and resets the other two.
 */
package app.exercise.ui;

import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

import java.util.ArrayList;

import app.config.WorkoutCache;
import app.learn.LearnOneFragment;
import app.learn.LearnThreeFragment;
import app.learn.LearnTwoFragment;
import app.mine.adapter.CalendarPagerAdapter;
import app.ui.TabFragment;
import app.ui2.ThemeManager;
import app.widget.PageChangeListener;

import landador.kegelexercises.pelvicfloor.pfm.R;
import landador.kegelexercises.pelvicfloor.pfm.activity.TabActivity;

public class LearnFragment extends TabFragment
{
    /**
     * These are defaults in sp; onCreateView rescales both before any tab is styled.
     */
    public float selectedTextSize = 18F;
    public float normalTextSize = 17F;
    public TextView tabOne;
    public TextView tabTwo;
    public TextView tabThree;
    public HorizontalScrollView tabScroll;

    @Override
    public void setup()
    {
        this.subtitle = "LearnFragment";
    }

    /**
     * Index 0 and index 1 select the first two tabs, and any other value, negatives included,
     * styles the third. Only index 0 and the last case scroll the tab strip, to its left or right
     * end. Index 1 leaves the scroll position unchanged.
     */
    public final void selectTab(int index)
    {
        if (index == 0)
        {
            tabScroll.fullScroll(HorizontalScrollView.FOCUS_LEFT);
            tabOne.setTypeface(Typeface.DEFAULT_BOLD);
            // theme_color marks the selected tab and learn_text the other two. Both are read from
            // ThemeManager on every call.
            tabOne.setTextColor(ThemeManager.getInstance(this.tabActivity).getThemeColor("theme_color"));
            tabOne.setTextSize(TypedValue.COMPLEX_UNIT_SP, selectedTextSize);

            tabTwo.setTypeface(Typeface.DEFAULT);
            tabTwo.setTextColor(ThemeManager.getInstance(this.tabActivity).getThemeColor("learn_text"));
            tabTwo.setTextSize(TypedValue.COMPLEX_UNIT_SP, normalTextSize);

            tabThree.setTypeface(Typeface.DEFAULT);
            tabThree.setTextColor(ThemeManager.getInstance(this.tabActivity).getThemeColor("learn_text"));
            tabThree.setTextSize(TypedValue.COMPLEX_UNIT_SP, normalTextSize);
        }
        else if (index == 1)
        {
            tabOne.setTypeface(Typeface.DEFAULT);
            tabOne.setTextColor(ThemeManager.getInstance(this.tabActivity).getThemeColor("learn_text"));
            tabOne.setTextSize(TypedValue.COMPLEX_UNIT_SP, normalTextSize);

            tabTwo.setTypeface(Typeface.DEFAULT_BOLD);
            tabTwo.setTextColor(ThemeManager.getInstance(this.tabActivity).getThemeColor("theme_color"));
            tabTwo.setTextSize(TypedValue.COMPLEX_UNIT_SP, selectedTextSize);

            tabThree.setTypeface(Typeface.DEFAULT);
            tabThree.setTextColor(ThemeManager.getInstance(this.tabActivity).getThemeColor("learn_text"));
            tabThree.setTextSize(TypedValue.COMPLEX_UNIT_SP, normalTextSize);
        }
        else
        {
            tabScroll.fullScroll(HorizontalScrollView.FOCUS_RIGHT);
            tabOne.setTypeface(Typeface.DEFAULT);
            tabOne.setTextColor(ThemeManager.getInstance(this.tabActivity).getThemeColor("learn_text"));
            tabOne.setTextSize(TypedValue.COMPLEX_UNIT_SP, normalTextSize);

            tabTwo.setTypeface(Typeface.DEFAULT);
            tabTwo.setTextColor(ThemeManager.getInstance(this.tabActivity).getThemeColor("learn_text"));
            tabTwo.setTextSize(TypedValue.COMPLEX_UNIT_SP, normalTextSize);

            tabThree.setTypeface(Typeface.DEFAULT_BOLD);
            tabThree.setTextColor(ThemeManager.getInstance(this.tabActivity).getThemeColor("theme_color"));
            tabThree.setTextSize(TypedValue.COMPLEX_UNIT_SP, selectedTextSize);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Scales both sizes by integer_1 / 375 in float math, so nothing is truncated. With
        // integer_1 = 375 the sizes stay 18 and 17 sp. With 414, the selected size becomes 18 *
        // 414 / 375, about 19.87 sp.
        selectedTextSize = 18F * getResources().getInteger(R.integer.integer_1) / 375F;
        normalTextSize = 17F * getResources().getInteger(R.integer.integer_1) / 375F;
        View view = inflater.inflate(R.layout.fragment_learn, null);
        ViewPager pager = (ViewPager) view.findViewById(R.id.vp_learn);
        DotsIndicator dotsIndicator = (DotsIndicator) view.findViewById(R.id.dots_indicator);
        dotsIndicator.setPointsColor(ThemeManager.getInstance(this.tabActivity).getThemeColor("theme_color_34"));
        dotsIndicator.setSelectedPointColor(ThemeManager.getInstance(this.tabActivity).getThemeColor("theme_color"));
        // The order of this list fixes the tab indexes: 0 is LearnOneFragment, 1 is
        // LearnTwoFragment, 2 is LearnThreeFragment.
        ArrayList arraylist = new ArrayList();
        arraylist.add(new LearnOneFragment());
        arraylist.add(new LearnTwoFragment());
        arraylist.add(new LearnThreeFragment());
        pager.setAdapter(new CalendarPagerAdapter(getChildFragmentManager(), arraylist));
        // A limit of 2 keeps both other pages alive whichever page is shown, since there are only
        // three.
        pager.setOffscreenPageLimit(2);
        pager.setPageMargin(0);
        // PageChangeListener acts here only as the page transformer during scrolls. Tab restyling
        // comes from LearnPageChangeListener below.
        pager.setPageTransformer(false, new PageChangeListener());
        // onPageSelected restyles the tabs on every page change, swipes included.
        pager.addOnPageChangeListener(new LearnPageChangeListener(this));
        dotsIndicator.setViewPager(pager);
        tabScroll = (HorizontalScrollView) view.findViewById(R.id.hsv_tab);
        tabOne = (TextView) view.findViewById(R.id.tv_tab1);
        tabOne.setOnClickListener(new AboutTabClickListener(this, pager));
        tabTwo = (TextView) view.findViewById(R.id.tv_tab2);
        tabTwo.setOnClickListener(new HowToTabClickListener(this, pager));
        tabThree = (TextView) view.findViewById(R.id.tv_tab3);
        tabThree.setOnClickListener(new BenefitsTabClickListener(this, pager));
        // Gender 1 shows the women's benefits title; any other value shows the men's.
        if (WorkoutCache.getInstance().getGender(this.tabActivity) == 1)
        {
            tabThree.setText(getString(R.string.benefits_for_women));
        } else
        {
            tabThree.setText(getString(R.string.benefits_for_men));
        }
        // Styles the first tab to match the pager's starting page 0. Nothing else styles the tabs
        // until the first page change.
        selectTab(0);
        return view;
    }

    /**
     * Static bridge used by LearnPageChangeListener; the pager position is used directly as the
     * tab index.
     */
    public static void selectTabFromPager(LearnFragment fragment, int position) {
        fragment.selectTab(position);
    }

    /**
     * The accessors below hand tabActivity and subtitle to the three tab click listeners for event
     * logging.
     */
    public static TabActivity getActivityForAbout(LearnFragment fragment) {
        return fragment.tabActivity;
    }

    public static String getTagForAbout(LearnFragment fragment) {
        return fragment.subtitle;
    }

    public static TabActivity getActivityForHowTo(LearnFragment fragment) {
        return fragment.tabActivity;
    }

    public static String getTagForHowTo(LearnFragment fragment) {
        return fragment.subtitle;
    }

    public static TabActivity getActivityForBenefits(LearnFragment fragment) {
        return fragment.tabActivity;
    }

    public static String getTagForBenefits(LearnFragment fragment) {
        return fragment.subtitle;
    }
}
