/*
 * Supplies a ViewPager with pages from a fixed list of TabFragment objects and manages them as
 * fragments in the given FragmentManager. The pager calls startUpdate first, then instantiateItem
 * and destroyItem as pages come and go, and setPrimaryItem for the page in view. It ends each
 * round with finishUpdate. The add, attach and detach steps from those calls collect in one shared
 * transaction, which finishUpdate commits at once. Fragments are tagged by container id and
 * position, so a page torn down by detach is found again by its tag and reattached instead of
 * being added a second time.
 */
package app.mine.adapter;

import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;

import app.ui.TabFragment;

public class CalendarPagerAdapter extends PagerAdapter {
    /**
     * Null between updates; instantiateItem or destroyItem creates it, whichever runs first.
     */
    public FragmentTransaction currentTransaction = null;
    /**
     * Page last passed to setPrimaryItem, the only page left with menu visibility and user-visible
     * hint on.
     */
    public Fragment currentPrimaryItem = null;
    public ArrayList<TabFragment> fragments;
    public final FragmentManager fragmentManager;

    public CalendarPagerAdapter(FragmentManager fragmentManager2, ArrayList<TabFragment> arrayList) {
        this.fragmentManager = fragmentManager2;
        this.fragments = arrayList;
    }

    @Override
    public int getCount() {
        return this.fragments.size();
    }

    @Override
    public Object instantiateItem(ViewGroup viewGroup, int i) {
        if (this.currentTransaction == null) {
            this.currentTransaction = this.fragmentManager.beginTransaction();
        }
        long j = (long) i;
        String makeFragmentName = makeFragmentName(viewGroup.getId(), j);
        // A tag hit means destroyItem detached this fragment earlier and the manager still holds
        // it, so attaching restores its view without adding a second copy.
        Fragment fragment = this.fragmentManager.findFragmentByTag(makeFragmentName);
        if (fragment != null) {
            this.currentTransaction.attach(fragment);
        } else {
            fragment = this.fragments.get(i);
            this.currentTransaction.add(viewGroup.getId(), fragment, makeFragmentName(viewGroup.getId(), j));
        }
        // Every page except the current primary one gets false on both menu visibility and user
        // visible hint. setPrimaryItem sets them to true on the primary page.
        if (fragment != this.currentPrimaryItem) {
            fragment.setMenuVisibility(false);
            fragment.setUserVisibleHint(false);
        }
        return fragment;
    }

    @Override
    public void restoreState(Parcelable parcelable, ClassLoader classLoader) {
    }

    @Override
    public Parcelable saveState() {
        // No state is returned, and restoreState ignores what it receives.
        return null;
    }

    @Override
    public void setPrimaryItem(ViewGroup viewGroup, int i, Object obj) {
        Fragment fragment = (Fragment) obj;
        Fragment fragment2 = this.currentPrimaryItem;
        if (fragment != fragment2) {
            if (fragment2 != null) {
                fragment2.setMenuVisibility(false);
                this.currentPrimaryItem.setUserVisibleHint(false);
            }
            fragment.setMenuVisibility(true);
            fragment.setUserVisibleHint(true);
            this.currentPrimaryItem = fragment;
        }
    }

    @Override
    public void startUpdate(ViewGroup viewGroup) {
        // The container id is part of every tag and is the target of add, so a container with no
        // id (-1, View.NO_ID) can't host pages.
        if (viewGroup.getId() == -1) {
            throw new IllegalStateException("ViewPager with adapter " + this + " requires a view id");
        }
    }

    @Override
    public void finishUpdate(ViewGroup viewGroup) {
        // One transaction is shared across calls until it is committed here. The next call starts a new
        // one.
        FragmentTransaction xVar = this.currentTransaction;
        if (xVar != null) {
            xVar.commitNowAllowingStateLoss();
            this.currentTransaction = null;
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object obj) {
        return ((Fragment) obj).getView() == view;
    }

    @Override
    public void destroyItem(ViewGroup viewGroup, int i, Object obj) {
        if (this.currentTransaction == null) {
            this.currentTransaction = this.fragmentManager.beginTransaction();
        }
        // Detaching keeps the fragment in the manager under its tag, so instantiateItem can find
        // it and reattach it later.
        this.currentTransaction.detach((Fragment) obj);
    }

    /**
     * Builds a page tag from the container id and the position; for example, id 7 and position 2
     * give "android:switcher:7:2".
     */
    public static String makeFragmentName(int i, long j) {
        StringBuilder sb = new StringBuilder();
        sb.append("android:switcher:");
        sb.append(i);
        sb.append(":");
        sb.append(j);
        return sb.toString();
    }
}
