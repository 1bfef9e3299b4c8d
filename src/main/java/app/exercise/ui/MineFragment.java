/*
 * Shows a RecyclerView whose rows follow a fixed list of view types built in setupList.
 * onCreateView builds the list first, then posts MineDelayRunnable so the ad request starts 100 ms
 * later. MineAdListener then puts the loaded view into whichever MineAdapter is current. The
 * AdManager follows the fragment's pause, resume and destroy calls.
 */
package app.exercise.ui;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obrobex.baseadlib.ads.ADRequestList;

import java.util.ArrayList;

import app.ads.base.manager.AdManager;
import app.ads.config.AdConfig;
import app.ads.config2.AdKeyConfig;
import app.mine.adapter.MineAdapter;
import app.ui.TabFragment;
import app.util.AppUtils;

import landador.kegelexercises.pelvicfloor.pfm.R;
import landador.kegelexercises.pelvicfloor.pfm.activity.TabActivity;

public class MineFragment extends TabFragment {
    public RecyclerView mineList;
    public MineAdapter mineAdapter;
    /**
     * Null until loadAd runs, and it stays null for ad-free users, which is why each lifecycle
     * method checks it.
     */
    public AdManager adManager = null;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // With no parent passed, the layout params of the root in the layout file are not applied.
        View view = inflater.inflate(R.layout.fragment_mine, null);

        mineList = view.findViewById(R.id.rv_mine);
        // setupList returns without doing anything while mineList is null, so it must follow
        // findViewById.
        setupList();
        new Handler().postDelayed(new MineDelayRunnable(this), 100);

        return view;
    }

    @Override
    public void setup() {
        // subtitle is the prefix for the ad events logged here, as in MineFragment-onAdLoad.
        this.subtitle = "MineFragment";
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (adManager != null) {
            adManager.destroy(tabActivity);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (adManager != null) {
            adManager.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adManager != null) {
            adManager.resume();
        }
    }

    /**
     * Public because LandadorFragment calls it after a workout result. It does nothing before the
     * view exists, and each call replaces mineAdapter with a new instance.
     */
    public void setupList() {
        if (mineList != null) {
            // Each call sets a new layout manager and a new adapter, so the list starts again from
            // its first row.
            mineList.setLayoutManager(new LinearLayoutManager(tabActivity));
            // row view types in display order
            ArrayList<Integer> itemTypes = new ArrayList<>();
            itemTypes.add(0);
            itemTypes.add(2);
            // Type 5 is the row that MineAdListener looks for and refreshes when an ad loads.
            itemTypes.add(5);
            itemTypes.add(1);
            itemTypes.add(3);
            itemTypes.add(4);
            // The ad view starts null. An adapter rebuilt after the ad has loaded shows no ad,
            // because loadAd runs once per onCreateView.
            mineAdapter = new MineAdapter(tabActivity, itemTypes, null);
            mineList.setAdapter(mineAdapter);
        }
    }

    /**
     * Returns early for ad-free users, which leaves adManager null. Otherwise it logs an initAD
     * event, builds native banner requests with the mine layout, and creates the AdManager. The
     * outcome goes to MineAdListener.
     */
    public static void loadAd(MineFragment fragment) {
        if (AppUtils.initAdFreeState(fragment.tabActivity)) {
            return;
        }
        AppUtils.logEvent(fragment.tabActivity, "广告统计", fragment.subtitle + "-initAD");
        ADRequestList adRequestList = new ADRequestList(new MineAdListener(fragment));
        adRequestList.addAll(AdConfig.buildBannerAds(fragment.tabActivity, R.layout.ad_native_banner_mine, 0, AdKeyConfig.getNativeAdKeys(fragment.tabActivity)));
        fragment.adManager = new AdManager(fragment.tabActivity, adRequestList);
    }

    /**
     * The static accessors below give MineAdListener the activity, the subtitle tag and the
     * adapter as they are at call time.
     */
    public static TabActivity getActivityForAdClick(MineFragment fragment) {
        return fragment.tabActivity;
    }

    public static String getTagForAdClick(MineFragment fragment) {
        return fragment.subtitle;
    }

    public static MineAdapter getMineAdapter(MineFragment fragment) {
        return fragment.mineAdapter;
    }

    public static TabActivity getActivityForAdFail(MineFragment fragment) {
        return fragment.tabActivity;
    }

    public static String getTagForAdFail(MineFragment fragment) {
        return fragment.subtitle;
    }

    public static TabActivity getActivityForAdOpen(MineFragment fragment) {
        return fragment.tabActivity;
    }

    public static String getTagForAdOpen(MineFragment fragment) {
        return fragment.subtitle;
    }
}
