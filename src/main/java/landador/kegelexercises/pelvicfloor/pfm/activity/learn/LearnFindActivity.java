/*
 * Presents a swipeable set of method pages with dot indicators and a next button, plus a banner
 * ad. Unlike the other learn pages, it extends BaseActivity directly, so onCreate reads the type,
 * wires the back arrow and finds the ad container itself. It forwards pause, resume and destroy to
 * the AdManager that initAd creates. Back goes through the shared LearnFullScreenAd, with close
 * and dismiss listeners built from this activity.
 */
package landador.kegelexercises.pelvicfloor.pfm.activity.learn;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import app.ads.config.AdConfig;
import app.ads.config2.AdKeyConfig;
import app.ads.fullscreen.LearnFullScreenAd;
import app.ads.base.manager.AdManager;
import app.learn.listeners.FindAdListener;
import app.learn.listeners.FindClickListener;
import app.learn.listeners.FindCloseListener;
import app.learn.listeners.FindDismissListener;
import app.learn.listeners.FindNextClickListener;
import app.learn.listeners.FindPageChangeListener;
import app.learn.listeners.FindStartRunnable;
import app.mine.adapter.TipPagerAdapter;
import app.util.AppUtils;

import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;
import com.obrobex.baseadlib.ads.ADRequestList;

import landador.kegelexercises.pelvicfloor.pfm.R;
import landador.kegelexercises.pelvicfloor.pfm.base.BaseActivity;

public class LearnFindActivity extends BaseActivity {

    public int learnType;

    /**
     * Null until initAd runs, and stays null for an ad-free user, which is why each lifecycle
     * method checks it.
     */
    public AdManager adHelper = null;
    public LinearLayout adLayout;

    /**
     * The button and pager are kept as fields, unlike most views here, so they remain reachable
     * after onCreate returns.
     */
    public TextView findButton;
    public ViewPager methodPager;

    public static void launch(Context context, String from, int type) {
        AppUtils.logEvent(context, from, "click-" + type);
        Intent intent = new Intent(context, LearnFindActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    public void initContent() {
        TAG = "LearnFindActivity";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_learn_find);
        loadLocaleText();
        // Reads the type extra directly, giving 0 when it is absent; it must be set before the
        // adapter is built, because it decides the adapter's flag.
        learnType = getIntent().getIntExtra("type", 0);

        findViewById(R.id.iv_back).setOnClickListener(new FindClickListener(this));

        adLayout = (LinearLayout) findViewById(R.id.ad_layout);

        findButton = (TextView) findViewById(R.id.tv_root5_btn);
        methodPager = (ViewPager) findViewById(R.id.vp_root5);
        methodPager.setOnPageChangeListener(new FindPageChangeListener(this));

        DotsIndicator indicator = (DotsIndicator) findViewById(R.id.di_root5);
        // The third argument is true only when learnType is 16; any other type, including 0,
        // passes false.
        TipPagerAdapter adapter = new TipPagerAdapter(this, R.layout.item_find_method, learnType == 16);
        methodPager.setAdapter(adapter);
        // The dots indicator needs the pager's adapter to be set already, so it is bound only
        // after setAdapter.
        indicator.setViewPager(methodPager);

        // The button starts with the "next" label.
        findButton.setText(getString(R.string.td_next));
        findViewById(R.id.rl_root5_btn).setOnClickListener(new FindNextClickListener(this));

        new Handler().postDelayed(new FindStartRunnable(this), 100);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (adHelper != null) {
            adHelper.destroy(this);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (adHelper != null) {
            adHelper.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adHelper != null) {
            adHelper.resume();
        }
    }

    public final void initAd() {
        boolean isAdDeleted = AppUtils.initAdFreeState(this);
        if (isAdDeleted) {
            return;
        }
        AppUtils.logEvent(this, "广告统计", TAG + "-initAD");

        ADRequestList adRequestList = new ADRequestList(new FindAdListener(this));
        // Passes the gray native banner layout for the request, where ThemeActivity passes 0.
        adRequestList.addAll(AdConfig.buildBannerAds(this, R.layout.ad_native_banner_gray, 0, AdKeyConfig.getNativeAdKeys(this)));
        adHelper = new AdManager(this, adRequestList);
    }

    @Override
    public void onBackKey() {
        // As in BaseLearnActivity, the close listener is stored on the shared singleton before
        // showAd is called.
        LearnFullScreenAd.getInstance().closeListener = new FindCloseListener(this);
        LearnFullScreenAd.getInstance().showAd(this, new FindDismissListener(this));
    }
}
