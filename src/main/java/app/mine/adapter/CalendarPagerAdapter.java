package app.mine.adapter;

import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;

import app.ui.TabFragment;
import common.text.StringUtils;

public class CalendarPagerAdapter extends b.y.a.a_2 {
    public b.m.a.x currentTransaction = null;
    public Fragment currentPrimaryItem = null;
    public ArrayList<TabFragment> fragments;
    public final b.m.a.l_2 fragmentManager;

    public CalendarPagerAdapter(b.m.a.l_2 fragmentManager2, ArrayList<TabFragment> arrayList) {
        this.fragmentManager = fragmentManager2;
        this.fragments = arrayList;
    }

    @Override
    public int a() {
        return this.fragments.size();
    }

    @Override
    public Object a(ViewGroup viewGroup, int i) {
        if (this.currentTransaction == null) {
            this.currentTransaction = this.fragmentManager.a();
        }
        long j = (long) i;
        // The name depends only on the container id and the position, e.g. id 5 and page 2 give
        // "android:switcher:5:2".
        String makeFragmentName = makeFragmentName(viewGroup.getId(), j);
        Fragment fragment = this.fragmentManager.a(makeFragmentName);
        // A fragment already found under this name is used instead of the list's entry at i.
        if (fragment != null) {
            this.currentTransaction.a(fragment);
        } else {
            fragment = this.fragments.get(i);
            ((b.m.a.a_2) this.currentTransaction).a(viewGroup.getId(), fragment, makeFragmentName(viewGroup.getId(), j), 1);
        }
        // Every page except the current primary one gets false on both g and h. b(ViewGroup, int,
        // Object) sets them to true on the primary page.
        if (fragment != this.currentPrimaryItem) {
            fragment.g(false);
            fragment.h(false);
        }
        return fragment;
    }

    @Override
    public void a(Parcelable parcelable, ClassLoader classLoader) {
    }

    @Override
    public Parcelable b() {
        // No state is returned, and a(Parcelable, ClassLoader) ignores what it receives.
        return null;
    }

    @Override
    public void b(ViewGroup viewGroup, int i, Object obj) {
        Fragment fragment = (Fragment) obj;
        Fragment fragment2 = this.currentPrimaryItem;
        if (fragment != fragment2) {
            if (fragment2 != null) {
                fragment2.g(false);
                this.currentPrimaryItem.h(false);
            }
            fragment.g(true);
            fragment.h(true);
            this.currentPrimaryItem = fragment;
        }
    }

    @Override
    public void b(ViewGroup viewGroup) {
        if (viewGroup.getId() == -1) {
            // Page names embed the container id, so a container without one (-1) is rejected.
            throw new IllegalStateException(StringUtils.concat("ViewPager with adapter ", this, " requires a view id"));
        }
    }

    @Override
    public void a(ViewGroup viewGroup) {
        // One transaction is shared across calls until c() runs here. The next call starts a new
        // one.
        b.m.a.x xVar = this.currentTransaction;
        if (xVar != null) {
            xVar.c();
            this.currentTransaction = null;
        }
    }

    @Override
    public boolean a(View view, Object obj) {
        return ((Fragment) obj).H() == view;
    }

    @Override
    public void a(ViewGroup viewGroup, int i, Object obj) {
        if (this.currentTransaction == null) {
            this.currentTransaction = this.fragmentManager.a();
        }
        this.currentTransaction.b((Fragment) obj);
    }

    public static String makeFragmentName(int i, long j) {
        StringBuilder sb = new StringBuilder();
        sb.append("android:switcher:");
        sb.append(i);
        sb.append(":");
        sb.append(j);
        return sb.toString();
    }
}
