/*
 * Shows the result screen for a finished workout, with animated trophy art, the record's day,
 * level, exercise count and duration, three feel buttons, a daily reminder list and native ad
 * slots. Callers open it through start, which sends a WorkoutRecord in the "model" extra for
 * onCreate to read. Reminder state is kept in fields shared with listener objects built with this
 * activity: reminders holds the data, saveReminders stores it and reloads the scheduler, and
 * refreshReminderList rebuilds the rows from it. A screen wake lock is held from onResume until
 * onPause.
 */
package landador.kegelexercises.pelvicfloor.pfm.activity;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.OvershootInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.language.Languages;
import app.ads.base.manager.NativeAdManager;
import app.ads.base.manager.NativeAdView;
import app.ads.config.AdConfig;

import com.obrobex.baseadlib.ads.ADRequestList;

import app.ui.listeners.FeelHardAltClickListener;
import app.ui.listeners.FeelHardClickListener;
import app.ui.listeners.ReminderAddClickListener;
import app.ui.listeners.ReminderEditClickListener;
import app.ui.listeners.ReminderRemoveListener;
import app.ui.listeners.ReminderToggleListener;
import app.ui.listeners.ResultAdListener;
import app.ui.listeners.ResultClickListener;
import app.ui.listeners.ResultContinueClickListener;
import app.ui.listeners.ResultDoAgainClickListener;
import app.ui.listeners.ResultFeelClickListener;
import app.ui.listeners.ResultRunnable;
import app.ui.listeners.ResultShareClickListener;
import app.ui.listeners.ScaleResetAnimatorListener;
import app.ui.listeners.ShowAndStartRunnable;
import app.ads.config2.AdKeyConfig;
import app.config.WorkoutCache;
import app.util.AppUtils;
import app.dialogs.RateDialogHelper;
import app.reminder.model.ReminderTime;
import app.alarm.ReminderManager2;
import app.ui2.SoundPlayer;
import app.ui2.ThemeManager;

import java.util.ArrayList;

import landador.kegelexercises.pelvicfloor.pfm.R;
import landador.kegelexercises.pelvicfloor.pfm.base.BaseActivity;
import landador.kegelexercises.pelvicfloor.pfm.model.WorkoutRecord;

import org.json.JSONArray;

public class ResultWorkoutActivity extends BaseActivity {

	public WorkoutRecord record;
	
	public ImageView feelIcon1;
	public TextView feelText1;
	public ImageView feelIcon2;
	public TextView feelText2;
	public ImageView feelIcon3;
	public TextView feelText3;
	
	/**
	 * Uses startActivityForResult so the caller can match requestCode; onCreate may set
	 * RESULT_FIRST_USER as the result.
	 */
	public static void start(Activity context, WorkoutRecord record, int requestCode) {
		Intent intent = new Intent(context, ResultWorkoutActivity.class);
		intent.putExtra("model", record);
		context.startActivityForResult(intent, requestCode);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		applyTheme();
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_result_workout);
		setStatusBar(ThemeManager.getInstance(this).getThemeColor("result_bg"), true);
		// The lock is only created here; onResume acquires it and onPause releases it, so it is
		// held only while the screen is in the foreground.
		wakeLock = ((PowerManager) getSystemService(POWER_SERVICE)).newWakeLock(
				PowerManager.SCREEN_BRIGHT_WAKE_LOCK, TAG);
		
		record = (WorkoutRecord) getIntent().getSerializableExtra("model");
		
		findViewById(R.id.ll_root).setBackgroundResource(ThemeManager.getInstance(this).getThemeColorId("result_bg"));
		
		findViewById(R.id.iv_back).setOnClickListener(new ResultClickListener(this));
		findViewById(R.id.iv_share).setOnClickListener(new ResultShareClickListener(this));
		
		ImageView light = findViewById(R.id.iv_light);
		ImageView cup = findViewById(R.id.iv_cup);
		cup.setVisibility(View.INVISIBLE);
		ImageView position1 = findViewById(R.id.iv_position1);
		ImageView position2 = findViewById(R.id.iv_position2);
		ImageView bg1 = findViewById(R.id.iv_bg_star_1);
		ImageView bg2 = findViewById(R.id.iv_bg_star_2);
		
		DisplayMetrics dm = getResources().getDisplayMetrics();
		int width = dm.widthPixels;
		ViewGroup.LayoutParams layoutParams = light.getLayoutParams();
		// The light image is made a square as wide as the screen, for example 1080 x 1080 px on a
		// 1080 px wide display, so the spinning image has the same size at every angle.
		layoutParams.width = width;
		layoutParams.height = width;
		light.setLayoutParams(layoutParams);
		
		ViewGroup.LayoutParams lp1 = position1.getLayoutParams();
		lp1.width = width;
		// Integer division makes each position image half as tall as it is wide, for example 1080
		// px wide gives 540 px tall.
		lp1.height = width/2;
		position1.setLayoutParams(lp1);
		
		ViewGroup.LayoutParams lp2 = position2.getLayoutParams();
		lp2.width = width;
		lp2.height = width/2;
		position2.setLayoutParams(lp2);
		position2.setBackgroundResource(ThemeManager.getInstance(this).getThemeColorId("result_bg"));
		
		// 360 × 10000 = 3,600,000 degrees over 200,000,000 ms works out to one full turn every
		// 20,000 ms, so the light turns slowly and steadily; the linear interpolator keeps the
		// speed even, and the infinite repeat restarts the cycle once it completes.
		RotateAnimation rotateAnimation = new RotateAnimation(0f, 360f*10000, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		rotateAnimation.setInterpolator(new LinearInterpolator());
		rotateAnimation.setDuration(200000000L);
		rotateAnimation.setRepeatCount(Animation.INFINITE);
		light.startAnimation(rotateAnimation);
		
		// The star fades between 8% and 80% opacity over 2 s and back, because REVERSE mode plays
		// the next cycle backwards; the second star uses a 3.5 s cycle, so the two drift out of
		// step.
		AlphaAnimation aAnimation = new AlphaAnimation(0.08f, 0.8f);
		aAnimation.setDuration(2*1000);
		aAnimation.setRepeatCount(Animation.INFINITE);
		aAnimation.setRepeatMode(Animation.REVERSE);
		bg1.startAnimation(aAnimation);
		
		AlphaAnimation aAnimation2 = new AlphaAnimation(0.05f, 0.6f);
		aAnimation2.setDuration((long) (3.5*1000));
		aAnimation2.setRepeatCount(Animation.INFINITE);
		aAnimation2.setRepeatMode(Animation.REVERSE);
		bg2.startAnimation(aAnimation2);
		
		// A tension of 4 makes the cup's scale shoot past 1.0 and then settle back, growing from
		// 0.8 to full size in 800 ms on both axes at once.
		OvershootInterpolator inter = new OvershootInterpolator(4.0F);
		AnimatorSet scalAnim = new AnimatorSet();
		ObjectAnimator y = ObjectAnimator.ofFloat(cup, "scaleY", 0.8F, 1.0f);
		y.setDuration(800);
		y.setInterpolator(inter);
		ObjectAnimator x = ObjectAnimator.ofFloat(cup, "scaleX", 0.8F, 1.0f);
		x.setDuration(800);
		x.setInterpolator(inter);
		scalAnim.playTogether(y,x);
		scalAnim.addListener(new ScaleResetAnimatorListener(this, cup));
		// The cup stays INVISIBLE until this runnable, which gets both the cup and the animator
		// set, runs about 200 ms after onCreate.
		new Handler().postDelayed(new ShowAndStartRunnable(this, cup, scalAnim), 200);
		
		((TextView) findViewById(R.id.tv_day)).setText(getString(R.string.day_index, String.valueOf(record.getDay())).toUpperCase());
		
		final TextView tvLevel = (TextView) findViewById(R.id.tv_level);
		tvLevel.setText(getString(R.string.level_x, String.valueOf(record.getLevel())));
		tvLevel.setBackgroundResource(ThemeManager.getInstance(this).getThemeDrawableId("shape_bg_result_tip"));
		
		AppUtils.logWorkoutClick(this, record.getLevel(), record.getDay(), "-finish");
		((TextView) findViewById(R.id.tv_exercise_count)).setText(String.valueOf(record.getTotalExercise()));
		((TextView) findViewById(R.id.tv_duration)).setText(AppUtils.formatDuration(record.getTotalDuration()));
		
		((TextView) findViewById(R.id.tv_tip)).setBackgroundResource(ThemeManager.getInstance(this).getThemeDrawableId("shape_bg_result_tip"));
		((ImageView) findViewById(R.id.iv_tip)).setBackgroundResource(ThemeManager.getInstance(this).getThemeDrawableId("shape_round_result_tip"));
		
		findViewById(R.id.rl_continue).setOnClickListener(new ResultContinueClickListener(this));
		((TextView) findViewById(R.id.tv_continue)).setText(getString(R.string.btn_continue).toUpperCase());
		
		findViewById(R.id.rl_again).setOnClickListener(new ResultDoAgainClickListener(this));
		((TextView) findViewById(R.id.tv_again)).setText(getString(R.string.rp_end_restart_1).toUpperCase());
		
		findViewById(R.id.ll_feel_1).setOnClickListener(new ResultFeelClickListener(this));
		feelIcon1 = findViewById(R.id.iv_feel_1);
		feelText1 = findViewById(R.id.tv_feel_1);
		feelText1.setTypeface(Typeface.DEFAULT);
		
		findViewById(R.id.ll_feel_2).setOnClickListener(new FeelHardClickListener(this));
		feelIcon2 = findViewById(R.id.iv_feel_2);
		feelText2 = findViewById(R.id.tv_feel_2);
		feelText2.setTypeface(Typeface.DEFAULT);
		
		findViewById(R.id.ll_feel_3).setOnClickListener(new FeelHardAltClickListener(this));
		feelIcon3 = findViewById(R.id.iv_feel_3);
		feelText3 = findViewById(R.id.tv_feel_3);
		feelText3.setTypeface(Typeface.DEFAULT);
		
		reminders = new ArrayList<>();
		// Once the auto-add flag is set, the saved reminder JSON is loaded. On the first visit, a
		// notification channel with id "1000" is made instead, the flag is set, and one default
		// reminder is created and saved.
		if (AppUtils.hasAutoAddReminder(this)) {
			String json = AppUtils.getReminderJson(this);
			try {
				JSONArray array = new JSONArray(json);
				for (int i = 0; i < array.length(); i++) {
					reminders.add(new ReminderTime(array.getJSONObject(i)));
				}
			} catch (Exception e) {
				// Any parse failure drops entries already added and leaves an empty list; the
				// stored JSON is not rewritten here.
				reminders = new ArrayList<>();
			}
		} else {
			AppUtils.createNotificationChannel(this, String.valueOf(1000), getString(R.string.alert));
			AppUtils.setAutoAddReminder(this, true);
			// The hour comes from the last four decimal digits of the date value: one ending in
			// 1930 gives 1930 / 100 = 19, then 19 % 100 = 19, so the reminder is set to 19:00.
			int nowHour = (int) ((record.getDate()/100)%100);
			reminders.add(new ReminderTime(AppUtils.nextReminderId(this), nowHour, 0));
			// Saving here also reloads ReminderManager2, so the new default reminder is scheduled
			// right away.
			saveReminders();
		}
		reminderList = findViewById(R.id.ll_reminder_item);
		ImageView switchCompat = findViewById(R.id.switch_compat);
		// switchOn must be read before refreshReminderList runs, because the row and add-button
		// colours depend on it.
		switchOn = AppUtils.isReminderOn(this);
		switchCompat.setImageResource(switchOn ? ThemeManager.getInstance(this).getThemeDrawableId("ic_switch_on") : R.drawable.ic_switch_off);
		findViewById(R.id.rl_title).setOnClickListener(new ReminderToggleListener(this, switchCompat));
		addText = findViewById(R.id.tv_add);
		addIcon = findViewById(R.id.iv_add);
		View llAdd = findViewById(R.id.ll_add);
		llAdd.setBackgroundResource(ThemeManager.getInstance(this).getThemeDrawableId("shape_bg_add_reminder"));
		llAdd.setOnClickListener(new ReminderAddClickListener(this));
		
		// This call needs reminderList, addText and addIcon, so it must stay after they are
		// assigned.
		refreshReminderList();
		
		adLayout1 = findViewById(R.id.ad_layout1);
		adLayout2 = findViewById(R.id.ad_layout2);
		adLayout1.setVisibility(View.GONE);
		adLayout2.setVisibility(View.GONE);
		
		// When WorkoutCache is ready, the caller gets RESULT_FIRST_USER and the rate dialog is
		// shown over this screen.
		if (WorkoutCache.getInstance().ready) {
			setResult(RESULT_FIRST_USER);
			RateDialogHelper.showRateDialog(this);
		}
		
		new Handler().postDelayed(new ResultRunnable(this), 100);
	}
	
	@Override
	public void onDestroy() {
		// Releasing the pool and clearing the singleton means a later SoundPlayer.getInstance
		// builds a new player instead of returning one with a released pool; errors are only
		// logged.
		if (SoundPlayer.getInstance(this).alarmSoundPool !=null) {
			try {
				SoundPlayer.getInstance(this).alarmSoundPool.release();
				SoundPlayer.instance = null;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
		// The native ad view is destroyed and its listener detached before super.onDestroy; the
		// listener is cleared only when a view exists.
		if (nativeAd !=null) {
			NativeAdView adView = nativeAd.adView;
			if (adView != null) {
				adView.destroy(this);
				nativeAd.listener = null;
			}
		}
		
		super.onDestroy();
	}
	
	@Override
	public void onPause() {
		try {
			// A reference-counted WakeLock throws on release when it is not held, for example if
			// onResume's acquire failed, so the error is caught and logged.
			wakeLock.release();
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.onPause();
	}
	
	@Override
	public void onResume() {
		try {
			// The lock is acquired with no timeout and stays held until the matching release in
			// onPause.
			wakeLock.acquire();
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.onResume();
	}

	@Override
	public void initContent() {
		TAG = "ResultWorkoutActivity";
	}
	
	@Override
	public void onBackKey() {
		finish();
	}

	public NativeAdManager nativeAd = null;
	public LinearLayout adLayout1;
	public LinearLayout adLayout2;
	public final void initAd() {
		// In the ad-free state nativeAd stays null, which onDestroy checks for.
		if (AppUtils.initAdFreeState(this)) {
			return;
		}
		
		AppUtils.logEvent(this, "广告统计", TAG + "-initAD");
		ADRequestList mRequestList = new ADRequestList(new ResultAdListener(this));
		mRequestList.addAll(AdConfig.buildResultAds(this, R.layout.ad_native_card, AdKeyConfig.getNativeAdKeys(this)));
		nativeAd = new NativeAdManager(this, mRequestList, false);
	}
	
	public boolean switchOn;
	public TextView addText;
	public ImageView addIcon;
	public LinearLayout reminderList;
	public PowerManager.WakeLock wakeLock;
	public ArrayList<ReminderTime> reminders;
	
	/**
	 * Serialises every ReminderTime in list order into one JSON array string, stores it through
	 * AppUtils, then has ReminderManager2 reload, so schedules follow the stored list; call it
	 * after every change to reminders.
	 */
	public final void saveReminders() {
		JSONArray array = new JSONArray();
		for (int i = 0; i < reminders.size(); i++) {
			array.put(reminders.get(i).toJson());
		}
		AppUtils.setReminderJson(this, array.toString());
		ReminderManager2.getInstance().loadReminders(this);
	}
	
	/**
	 * Removes every row, then inflates one row per reminder; the index i given to the edit and
	 * remove listeners is valid only until the list changes, so refresh after each add, edit or
	 * removal.
	 */
	public final void refreshReminderList() {
		reminderList.removeAllViews();
		for (int i = 0; i < reminders.size(); i++) {
			LinearLayout layout = reminderList;
			// Inflating with a null parent ignores the item root's layout_* attributes, so addView
			// uses the container's default layout params.
			View child = LayoutInflater.from(this).inflate(R.layout.item_setting_reminder_item, null);
			TextView timeText = child.findViewById(R.id.tv_time);
			int hour = reminders.get(i).hour;
			int minute = reminders.get(i).minute;
			timeText.setText(AppUtils.formatTime(ResultWorkoutActivity.this, hour, minute, Languages.locale));
			ImageView deleteIcon = child.findViewById(R.id.iv_delete);
			
			// When the switch is off, rows are only greyed out; their edit and delete listeners
			// are still attached.
			if (switchOn) {
				timeText.setTextColor(getResources().getColor(R.color.title));
			} else {
				timeText.setTextColor(getResources().getColor(R.color.title_rest_40));
			}
			
			child.setOnClickListener(new ReminderEditClickListener(this, hour, minute, i));
			deleteIcon.setOnClickListener(new ReminderRemoveListener(ResultWorkoutActivity.this, i));
			layout.addView(child);
		}
		
		// The add button uses the theme colour and icon only while reminders are on, otherwise the
		// disabled colour and icon.
		if (switchOn) {
			addText.setTextColor(ThemeManager.getInstance(this).getThemeColor("theme_color"));
			addIcon.setImageResource(ThemeManager.getInstance(this).getThemeDrawableId("vector_add"));
		} else {
			addText.setTextColor(getResources().getColor(R.color.title_rest_40));
			addIcon.setImageResource(R.drawable.vector_add_disable);
		}
	}
}
