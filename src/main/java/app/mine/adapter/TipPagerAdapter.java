/*
 * Supplies two or three tip pages to a ViewPager, each with a numbered method title, localized
 * detail text and an image sized per page. instantiateItem takes a page from the pool in pages,
 * tags its view with the position and adds it to the container. destroyItem finds the view by that
 * tag, removes it and marks the page free. Pages never leave the pool, so a new view is inflated
 * only when every pooled page is in use.
 */
package app.mine.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;

import landador.kegelexercises.pelvicfloor.pfm.R;
import landador.kegelexercises.pelvicfloor.pfm.base.BaseActivity;

public class TipPagerAdapter extends PagerAdapter {

    public BaseActivity activity;
    public boolean twoPages;
    /**
     * Pool of inflated pages reused through obtainPage; it only grows.
     */
    public ArrayList<TipPage> pages;
    public int layoutRes;

    public TipPagerAdapter(BaseActivity activity, int pagerLayoutRes, boolean twoPages) {
        this.activity = activity;
        this.twoPages = twoPages;
        this.pages = new ArrayList<>();
        layoutRes = pagerLayoutRes;
    }

    @Override
    public int getCount() {
        // Two pages when twoPages is set, three otherwise.
        return twoPages ? 2 : 3;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as the key, so an identity check is enough.
        return view == object;
    }

    @Override
    public synchronized Object instantiateItem(ViewGroup container, int position) {
        TipPage page = obtainPage();

        View layout = page.view;

        page.free = false;
        // The tag lets destroyItem find this page again by position.
        page.view.setTag(Integer.valueOf(position));
        layout.setId(position);
        bindPage(layout, position);
        container.addView(layout);

        return layout;
    }

    public void bindPage(View page, int position) {
        TextView titleText = (TextView) page.findViewById(R.id.title);
        // Titles are 1-based, so position 0 reads as method 1.
        titleText.setText(activity.getString(R.string.method, String.valueOf(position+1)));
        TextView detailText = (TextView) page.findViewById(R.id.detail);
        ImageView imageView = (ImageView) page.findViewById(R.id.img);
        ViewGroup.LayoutParams lp = imageView.getLayoutParams();
        // Image sizes are given in dp and scaled by density, e.g. at density 2 the first image
        // becomes 200 by 178 pixels.
        float mDensity =activity.getResources().getDisplayMetrics().density;
        switch (position){
            case 0:
                detailText.setText(activity.getLocalizedString("find_muscle_method_1"));
                imageView.setImageResource(R.drawable.ic_tip_7);
                lp.width = (int)(mDensity * 100);
                lp.height = (int)(mDensity * 89);
                imageView.setLayoutParams(lp);
                break;
            case 1:
                detailText.setText(activity.getLocalizedString("find_muscle_method_2"));
                imageView.setImageResource(R.drawable.ic_tip_8);
                lp.width = (int)(mDensity * 128);
                lp.height = (int)(mDensity * 121);
                break;
            // Position 2, and any higher one, gets the third text and image.
            default:
                detailText.setText(activity.getLocalizedString("method_3"));
                imageView.setImageResource(R.drawable.ic_tip_9);
                lp.width = (int)(mDensity * 80);
                lp.height = (int)(mDensity * 116);
                break;
        }
    }

    @Override
    public synchronized void destroyItem(ViewGroup container, int position, Object object) {
        TipPage found = null;
        for (TipPage page : pages) {
            // Matches the position tag set in instantiateItem, unboxing the Integer tag.
            if (page.view != null && page.view.getTag() != null && (int) page.view.getTag() == position) {
                found = page;
                break;
            }
        }
        container.removeView(found.view);
        // Clearing the tag and flag lets obtainPage hand this view to a later position.
        found.view.setTag(null);
        found.free = true;
    }

    /**
     * Returns the first free page, or inflates a new one with no parent and pools it; the caller
     * marks it in use.
     */
    public final TipPage obtainPage() {
        for (TipPage page : pages) {
            if (page.free) {
                return page;
            }
        }
        TipPage page = this.new TipPage();
        page.view = LayoutInflater.from(activity).inflate(layoutRes, null);
        page.free = true;
        pages.add(page);
        return page;
    }

    public class TipPage {
        public View view;
        public boolean free = true;
    }
}
