/*
 * Shared base for the learn pages. onCreate runs setupViews, which reads the "type" extra into
 * learnType, wires the back arrow and finds the ad container; it then posts a runnable built from
 * this activity to run 100 ms later. Subclasses override setupViews, call super first, and then
 * use learnType to pick their texts. Back goes through the shared LearnFullScreenAd instead of
 * calling finish here.
 */
package landador.kegelexercises.pelvicfloor.pfm.activity.learn;

import android.os.Bundle;
import android.os.Handler;
import android.widget.LinearLayout;

import app.ads.config.AdConfig;
import app.ads.config2.AdKeyConfig;
import app.ads.fullscreen.LearnFullScreenAd;
import app.ads.base.manager.NativeAdManager;
import app.ads.base.manager.NativeAdView;
import app.ads.ids.holder.AdIdKeys;
import app.ads.ids.holder.AdIdOnlyAlt;
import app.ads.ids.holder.AdIdOnlyNative;
import app.ads.ids.holder.PositionKey;
import app.learn.listeners.BaseLearnAdListener;
import app.learn.listeners.BaseLearnClickListener;
import app.learn.listeners.BaseLearnCloseListener;
import app.learn.listeners.BaseLearnDialogListener;
import app.learn.listeners.BaseLearnRunnable;
import app.util.AppUtils;

import com.obrobex.baseadlib.ads.ADRequestList;

import landador.kegelexercises.pelvicfloor.pfm.R;
import landador.kegelexercises.pelvicfloor.pfm.base.BaseActivity;

public abstract class BaseLearnActivity extends BaseActivity {

    public LinearLayout adLayout;

    /**
     * Read from the "type" intent extra; it is 0 when the extra is absent, which matches no case
     * in the switches of LearnBenefitsActivity or LearnCanActivity.
     */
    public int learnType;

    public NativeAdManager adHelper = null;

    public final void initAd() {
        AppUtils.initAdFreeState(this);
        // Ads are disabled on the learn pages; the request below is never built.
        if (true) {
            return;
        }
        AppUtils.logEvent(this, "广告统计", TAG + "-initAD");
        ADRequestList adRequestList = new ADRequestList(new BaseLearnAdListener(this));
        adRequestList.addAll(AdConfig.buildNativeAds(this, R.layout.ad_native_card, AdKeyConfig.getNativeAdKeys(this), new PositionKey("R_N_LearnDetail"),
                -1.0F, 0.0F, new AdIdKeys("ADMOB_AD_UNIT_ID_1", "", ""),
                new AdIdOnlyAlt("FACEBOOK_PLACEMENT_ID"),
                new AdIdKeys("ADMOB_AD_UNIT_ID_2", "", ""), new AdIdOnlyNative("AD_NETWORK_ID"),
                new AdIdKeys("ADMOB_AD_UNIT_ID_3", "", "")));
        adHelper = new NativeAdManager(this, adRequestList, false);
        LearnFullScreenAd.getInstance().loadAd(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // setupViews runs inside this onCreate and calls findViewById, so a subclass must call
        // setContentView before super.onCreate. Otherwise the lookups return null and
        // setOnClickListener throws.
        setupViews();

        new Handler().postDelayed(new BaseLearnRunnable(this), 100);
    }

    public void setupViews() {
        learnType = getIntent().getIntExtra("type", 0);
        findViewById(R.id.iv_back).setOnClickListener(new BaseLearnClickListener(this));
        adLayout = (LinearLayout) findViewById(R.id.ad_layout);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The native view is destroyed and the listener cleared only when a view is attached; a
        // manager without a view is left as it is.
        if (adHelper != null) {
            NativeAdView adView = adHelper.adView;
            if (adView != null) {
                adView.destroy(this);
                adHelper.listener = null;
            }
        }
    }

    @Override
    public void onBackKey() {
        // The close listener is stored on the singleton before showAd, replacing whatever an
        // earlier page left there; both listeners are built from this activity.
        LearnFullScreenAd.getInstance().closeListener = new BaseLearnCloseListener(this);
        LearnFullScreenAd.getInstance().showAd(this, new BaseLearnDialogListener(this));
    }
}
