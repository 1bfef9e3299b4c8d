/*
 * Shows a rest-day screen for a WorkoutLandador passed in the "model" extra, with a back button
 * and a themed finish button, and optionally a banner ad. Setup runs in onCreate, and a runnable
 * is posted to run later. Any AdManager made by initAd is then paused, resumed and destroyed along
 * with the activity's lifecycle.
 */
package landador.kegelexercises.pelvicfloor.pfm.activity;

import android.os.Bundle;
import android.os.Handler;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.ads.base.manager.AdManager;
import app.ads.config.AdConfig;

import com.obrobex.baseadlib.ads.ADRequestList;

import app.ui.listeners.RestDayAdListener;
import app.ui.listeners.RestDayBackListener;
import app.ui.listeners.RestDayFinishListener;
import app.ui.listeners.RestDayRunnable;
import app.ads.config2.AdKeyConfig;
import app.util.AppUtils;
import app.ui2.ThemeManager;

import landador.kegelexercises.pelvicfloor.pfm.R;
import landador.kegelexercises.pelvicfloor.pfm.base.BaseActivity;
import landador.kegelexercises.pelvicfloor.pfm.model.WorkoutLandador;

public class RestDayActivity extends BaseActivity {
	
	public WorkoutLandador workout;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_rest);
		
		// The extra is null if "model" is missing; a cast to WorkoutLandador fails if another
		// Serializable type was stored under that key.
		workout = (WorkoutLandador) getIntent().getSerializableExtra("model");
		
		findViewById(R.id.iv_back).setOnClickListener(new RestDayBackListener(this));
		findViewById(R.id.rl_finish).setBackgroundResource(ThemeManager.getInstance(this).getThemeDrawableId("shape_bg_btn"));
		findViewById(R.id.rl_finish).setOnClickListener(new RestDayFinishListener(this));
		((TextView)findViewById(R.id.tv_finish)).setText(getString(R.string.ttslib_OK).toUpperCase());
		
		adLayout = findViewById(R.id.ad_layout);
		// A Handler made here is bound to the main looper, so the runnable runs on the UI thread
		// about 100 ms after onCreate returns.
		new Handler().postDelayed(new RestDayRunnable(this), 100);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// adManager stays null when initAd returned early or never ran, so each lifecycle callback
		// checks it first.
		if (adManager != null) {
			adManager.destroy(this);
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

	@Override
	public void initContent() {
		TAG = "RestDayActivity";
	}
	
	@Override
	public void onBackKey() {
		finish();
	}

	public AdManager adManager = null;
	public LinearLayout adLayout;
	public final void initAd() {
		// In the ad-free state no ad is requested and adManager keeps its null value.
		if (AppUtils.initAdFreeState(this)) {
			return;
		}
		
		AppUtils.logEvent(this, "广告统计", TAG + "-initAD");
		ADRequestList mRequestList = new ADRequestList(new RestDayAdListener(this));
		mRequestList.addAll(AdConfig.buildBannerAds(this, 0, 0, AdKeyConfig.getNativeAdKeys(this)));
		adManager = new AdManager(this, mRequestList);
	}
}
