/*
 * A base tab fragment that casts its host to TabActivity on attach and then calls setup, so setup
 * can use tabActivity. A host of any other type throws ClassCastException.
 */
package app.ui;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import landador.kegelexercises.pelvicfloor.pfm.activity.TabActivity;

public abstract class TabFragment extends Fragment {
    public TabActivity tabActivity;
    public String subtitle = "";

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.tabActivity = (TabActivity) activity;
        setup();
    }

    public abstract void setup();
}
