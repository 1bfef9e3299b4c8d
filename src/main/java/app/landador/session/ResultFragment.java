/*
 * Builds the post-workout result screen. It shows the day and today's completion count, animates a
 * rotating light, pulsing glows and one bouncing star per session today up to three, and wires the
 * feel, continue, retry, back and share controls to listener classes. It also owns a reminder
 * list: onCreateView loads it from stored JSON or, on first use, seeds one reminder at the
 * workout's start hour, and refreshReminderViews redraws the rows from that list. Row edits and
 * removals go through listeners that hold the fragment, and saveReminders writes the list back.
 * onTabReady leaves the screen by finishing the activity or passing a back key.
 */
package app.landador.session;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.LinearInterpolator;
import android.view.animation.OvershootInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Calendar;

import app.ads.resultcard.ResultCardAd;
import app.alarm.ReminderManager2;
import app.config.WorkoutCache;
import app.dialogs.RateDialogHelper;
import app.language.Languages;
import app.reminder.model.ReminderTime;
import app.tts.TtsManager2;
import app.ui.BasePrivateFragment;
import app.ui2.SoundPlayer;
import app.ui2.ThemeManager;
import app.util.AppUtils;

import landador.kegelexercises.pelvicfloor.pfm.activity.DoLandadorActivity;

import org.json.JSONArray;

public class ResultFragment extends BasePrivateFragment {
    public ImageView feel3Icon;
    public TextView feel3Text;
    public TextView feel2Text;
    public TextView feel1Text;
    public ImageView feel2Icon;
    public ImageView feel1Icon;
    /**
     * Reminder times shown in the reminder list; row listeners refer to entries by index, and
     * saveReminders persists the whole list.
     */
    public ArrayList<ReminderTime> reminders;
    public LinearLayout reminderContainer;
    public TextView addText;
    public ImageView addIcon;
    /**
     * Reminder switch state read when the view is built; it picks row and add-button colors and
     * decides which ad container is used.
     */
    public boolean reminderEnabled;

    @Override
    public void setupViews() {
        logTag = "ResultFragment";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated without a parent, so its root's layout params are not resolved
        // against a container.
        View rootView = inflater.inflate(landador.kegelexercises.pelvicfloor.pfm.R.layout.fragment_result, null);
        rootView.findViewById(landador.kegelexercises.pelvicfloor.pfm.R.id.ll_root).setBackgroundResource(ThemeManager.getInstance(this.activity).getThemeColorId("result_bg"));
        rootView.findViewById(landador.kegelexercises.pelvicfloor.pfm.R.id.iv_back).setOnClickListener(new ReturnClickListener(this));
        rootView.findViewById(landador.kegelexercises.pelvicfloor.pfm.R.id.iv_share).setOnClickListener(new LandadorInfoClickListener(this));
        ((TextView) rootView.findViewById(landador.kegelexercises.pelvicfloor.pfm.R.id.tv_day)).setText(this.activity.getString(landador.kegelexercises.pelvicfloor.pfm.R.string.day_index, new Object[]{String.valueOf(this.activity.workout.getDay())}));
        TextView tvWorkoutTimes = (TextView) rootView.findViewById(landador.kegelexercises.pelvicfloor.pfm.R.id.tv_times);
        // A count of exactly 1 uses the singular string; any other value, including 0, uses the
        // formatted plural string.
        if (this.activity.todayCount == 1) {
            tvWorkoutTimes.setText(this.activity.getString(landador.kegelexercises.pelvicfloor.pfm.R.string.completed_1_time));
        } else {
            tvWorkoutTimes.setText(this.activity.getString(landador.kegelexercises.pelvicfloor.pfm.R.string.completed_x_times, new Object[]{String.valueOf(this.activity.todayCount)}));
        }
        // Analytics labels bucket counts above 3: a count of 5 logs -finish-3+, while a count of 2
        // logs -finish-2.
        if (this.activity.todayCount > 3) {
            AppUtils.logWorkoutClick(this.activity, this.activity.workout.getLevel(), this.activity.workout.getDay(), "-finish-3+");
        } else {
            AppUtils.logWorkoutClick(this.activity, this.activity.workout.getLevel(), this.activity.workout.getDay(), "-finish-" + this.activity.todayCount);
        }
        ImageView starLight = (ImageView) rootView.findViewById(landador.kegelexercises.pelvicfloor.pfm.R.id.iv_light);
        ImageView lBraceLarge = (ImageView) rootView.findViewById(landador.kegelexercises.pelvicfloor.pfm.R.id.iv_position1);
        ImageView lBraceSmall = (ImageView) rootView.findViewById(landador.kegelexercises.pelvicfloor.pfm.R.id.iv_position2);
        android.widget.ImageView star1 = (android.widget.ImageView) rootView.findViewById(landador.kegelexercises.pelvicfloor.pfm.R.id.iv_star_1);
        android.widget.ImageView star2 = (android.widget.ImageView) rootView.findViewById(landador.kegelexercises.pelvicfloor.pfm.R.id.iv_star_2);
        android.widget.ImageView star3 = (android.widget.ImageView) rootView.findViewById(landador.kegelexercises.pelvicfloor.pfm.R.id.iv_star_3);
        String starResName = "vector_result_star";
        star1.setImageResource(ThemeManager.getInstance(this.activity).getThemeDrawableId(starResName));
        star2.setImageResource(ThemeManager.getInstance(this.activity).getThemeDrawableId(starResName));
        star3.setImageResource(ThemeManager.getInstance(this.activity).getThemeDrawableId(starResName));
        android.widget.ImageView circleGlow1 = (android.widget.ImageView) rootView.findViewById(landador.kegelexercises.pelvicfloor.pfm.R.id.iv_bg_star_1);
        android.widget.ImageView circleGlow2 = (android.widget.ImageView) rootView.findViewById(landador.kegelexercises.pelvicfloor.pfm.R.id.iv_bg_star_2);
        // The light is sized to a screen-width square and both brace images to full width by half
        // height, so the visuals scale with the device.
        int screenWidth = AppUtils.getScreenWidth(this.activity);
        ViewGroup.LayoutParams params = starLight.getLayoutParams();
        params.width = screenWidth;
        params.height = screenWidth;
        starLight.setLayoutParams(params);
        params = lBraceLarge.getLayoutParams();
        params.width = screenWidth;
        params.height = screenWidth / 2;
        lBraceLarge.setLayoutParams(params);
        params = lBraceSmall.getLayoutParams();
        params.width = screenWidth;
        params.height = screenWidth / 2;
        lBraceSmall.setLayoutParams(params);
        lBraceSmall.setBackgroundResource(ThemeManager.getInstance(this.activity).getThemeColorId("result_bg"));
        // 720 × 5000 = 3,600,000 degrees is 10,000 turns over 200,000,000 ms, which gives one turn
        // every 20 seconds about the view's own center, repeated without end.
        RotateAnimation anim1 = new RotateAnimation(0.0f, 720.0f * 5000.0f, 1, 0.5f, 1, 0.5f);
        anim1.setInterpolator(new LinearInterpolator());
        anim1.setDuration(200000000);
        anim1.setRepeatCount(-1);
        starLight.startAnimation(anim1);
        // Repeat mode 2 reverses each cycle, so the glow fades up and down; the second glow uses
        // other bounds and a 3.5 s period, so the two drift out of step.
        AlphaAnimation anim2 = new AlphaAnimation(0.08f, 0.8f);
        anim2.setDuration(2000);
        anim2.setRepeatCount(-1);
        anim2.setRepeatMode(2);
        circleGlow1.startAnimation(anim2);
        AlphaAnimation anim3 = new AlphaAnimation(0.05f, 0.6f);
        anim3.setDuration(3500);
        anim3.setRepeatCount(-1);
        anim3.setRepeatMode(2);
        circleGlow2.startAnimation(anim3);
        // Stars start 400 ms apart, one per session completed today: a count of 2 animates the
        // first two stars and leaves the third unanimated.
        bounceStar(star1, 200, this.activity.todayCount > 0);
        bounceStar(star2, 600, this.activity.todayCount > 1);
        bounceStar(star3, 1000, this.activity.todayCount > 2);
        TextView tvTip = (TextView) rootView.findViewById(landador.kegelexercises.pelvicfloor.pfm.R.id.tv_tip);
        // The count is passed as HTML so the 3 is rendered bold inside the translated tip.
        tvTip.setText(Html.fromHtml(this.activity.getString(landador.kegelexercises.pelvicfloor.pfm.R.string.landador_3_times_a_day, new Object[]{"<b>3</b>"})));
        tvTip.setBackgroundResource(ThemeManager.getInstance(this.activity).getThemeDrawableId("shape_bg_result_tip"));
        ((ImageView) rootView.findViewById(landador.kegelexercises.pelvicfloor.pfm.R.id.iv_tip)).setBackgroundResource(ThemeManager.getInstance(this.activity).getThemeDrawableId("shape_round_result_tip"));
        rootView.findViewById(landador.kegelexercises.pelvicfloor.pfm.R.id.rl_continue).setOnClickListener(new ContinueClickListener(this));
        ((TextView) rootView.findViewById(landador.kegelexercises.pelvicfloor.pfm.R.id.tv_continue)).setText(this.activity.getString(landador.kegelexercises.pelvicfloor.pfm.R.string.btn_continue).toUpperCase());
        rootView.findViewById(landador.kegelexercises.pelvicfloor.pfm.R.id.rl_again).setOnClickListener(new RetryClickListener(this));
        ((TextView) rootView.findViewById(landador.kegelexercises.pelvicfloor.pfm.R.id.tv_again)).setText(this.activity.getString(landador.kegelexercises.pelvicfloor.pfm.R.string.rp_end_restart_1).toUpperCase());
        // Each of the three feel rows gets its own click listener holding this fragment, and each
        // label is reset to the default typeface.
        rootView.findViewById(landador.kegelexercises.pelvicfloor.pfm.R.id.ll_feel_1).setOnClickListener(new FeelHardClickListener(this));
        this.feel1Icon = (ImageView) rootView.findViewById(landador.kegelexercises.pelvicfloor.pfm.R.id.iv_feel_1);
        this.feel1Text = (TextView) rootView.findViewById(landador.kegelexercises.pelvicfloor.pfm.R.id.tv_feel_1);
        this.feel1Text.setTypeface(Typeface.DEFAULT);
        rootView.findViewById(landador.kegelexercises.pelvicfloor.pfm.R.id.ll_feel_2).setOnClickListener(new FeelRightClickListener(this));
        this.feel2Icon = (ImageView) rootView.findViewById(landador.kegelexercises.pelvicfloor.pfm.R.id.iv_feel_2);
        this.feel2Text = (TextView) rootView.findViewById(landador.kegelexercises.pelvicfloor.pfm.R.id.tv_feel_2);
        this.feel2Text.setTypeface(Typeface.DEFAULT);
        rootView.findViewById(landador.kegelexercises.pelvicfloor.pfm.R.id.ll_feel_3).setOnClickListener(new FeelEasyClickListener(this));
        this.feel3Icon = (ImageView) rootView.findViewById(landador.kegelexercises.pelvicfloor.pfm.R.id.iv_feel_3);
        this.feel3Text = (TextView) rootView.findViewById(landador.kegelexercises.pelvicfloor.pfm.R.id.tv_feel_3);
        this.feel3Text.setTypeface(Typeface.DEFAULT);
        reminders = new ArrayList<>();
        // When the auto-add flag is set, reminders come from the stored JSON; a parse failure on
        // any entry leaves an empty list, which is not written back.
        if (AppUtils.getPrefs(this.activity).getBoolean("has_auto_add_reminder", false)) {
            String reminderJson = AppUtils.getReminderJson(this.activity);
            try {
                JSONArray array = new JSONArray(reminderJson);
                for (int i = 0; i < array.length(); i++) {
                    reminders.add(new ReminderTime(array.getJSONObject(i)));
                }
            } catch (Exception e) {
                reminders = new ArrayList<>();
            }
        } else {
            // First result screen: add a default reminder at the hour the workout started
            String channelId = String.valueOf(1000);
            // The channel uses id "1000"; after auto-add is marked done, the seeded reminder takes
            // only the hour of startTime, so a start at 19:42 gives 19:00, and this one-entry list
            // is saved at once.
            AppUtils.createNotificationChannel(this.activity, channelId, getString(landador.kegelexercises.pelvicfloor.pfm.R.string.alert));
            AppUtils.setAutoAddReminder(this.activity, true);
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(this.activity.startTime);
            reminders.add(new ReminderTime(AppUtils.nextReminderId(this.activity), calendar.get(Calendar.HOUR_OF_DAY), 0));
            saveReminders();
        }
        reminderContainer = (LinearLayout) rootView.findViewById(landador.kegelexercises.pelvicfloor.pfm.R.id.ll_reminder_item);
        ImageView switchImageView = (ImageView) rootView.findViewById(landador.kegelexercises.pelvicfloor.pfm.R.id.switch_compat);
        // Read before the switch icon and refreshReminderViews, both of which depend on it.
        reminderEnabled = AppUtils.isReminderOn(this.activity);
        switchImageView.setImageResource(this.reminderEnabled ? ThemeManager.getInstance(this.activity).getThemeDrawableId("ic_switch_on") : landador.kegelexercises.pelvicfloor.pfm.R.drawable.ic_switch_off);
        // The whole title row toggles the switch; its listener receives the icon view along with
        // this fragment.
        rootView.findViewById(landador.kegelexercises.pelvicfloor.pfm.R.id.rl_title).setOnClickListener(new ReminderSwitchClickListener(this, switchImageView));
        addText = (TextView) rootView.findViewById(landador.kegelexercises.pelvicfloor.pfm.R.id.tv_add);
        addIcon = (ImageView) rootView.findViewById(landador.kegelexercises.pelvicfloor.pfm.R.id.iv_add);
        View addItem = rootView.findViewById(landador.kegelexercises.pelvicfloor.pfm.R.id.ll_add);
        addItem.setBackgroundResource(ThemeManager.getInstance(this.activity).getThemeDrawableId("shape_bg_add_reminder"));
        addItem.setOnClickListener(new AddReminderClickListener(this));
        // Must follow the assignments of reminderContainer, addText and addIcon, which the refresh
        // writes to.
        refreshReminderViews();
        LinearLayout linearLayout1 = (LinearLayout) rootView.findViewById(landador.kegelexercises.pelvicfloor.pfm.R.id.ad_layout1);
        LinearLayout linearLayout2 = (LinearLayout) rootView.findViewById(landador.kegelexercises.pelvicfloor.pfm.R.id.ad_layout2);
        // One ad container is used per switch state (on: ad_layout1, off: ad_layout2); it stays
        // visible only if showAd returns true, and the other container is hidden.
        if (reminderEnabled) {
            if (ResultCardAd.getInstance().showAd(linearLayout1)) {
                linearLayout1.setVisibility(View.VISIBLE);
            } else {
                linearLayout1.setVisibility(View.GONE);
            }
            linearLayout2.setVisibility(View.GONE);
        } else {
            if (ResultCardAd.getInstance().showAd(linearLayout2)) {
                linearLayout2.setVisibility(View.VISIBLE);
            } else {
                linearLayout2.setVisibility(View.GONE);
            }
            linearLayout1.setVisibility(View.GONE);
        }
        // The cheer sound plays unless the speaker is muted, and the rate dialog is offered only
        // while the workout cache reports ready.
        if (!TtsManager2.ManagerHolder.instance.isSpeakerMuted(this.activity)) {
            SoundPlayer.getInstance(this.activity).playSound(SoundPlayer.cheerSoundId);
        }
        if (WorkoutCache.getInstance().ready) {
            RateDialogHelper.showRateDialog(this.activity);
        }
        return rootView;
    }

    /**
     * Does nothing for a star that should not show. Otherwise it builds a paired X and Y scale
     * from half to full size over 800 ms with a strong overshoot, attaches a listener given the
     * star, and starts it after delay ms through a runnable posted on a new Handler.
     */
    public final void bounceStar(final ImageView star, long delay, final boolean isVisible) {
        if (isVisible) {
            OvershootInterpolator overshootInterpolator = new OvershootInterpolator(4.0f);
            AnimatorSet animatorSet = new AnimatorSet();
            ObjectAnimator objectAnimator1 = ObjectAnimator.ofFloat(star, View.SCALE_Y, new float[]{0.5f, 1.0f});
            objectAnimator1.setDuration(800);
            objectAnimator1.setInterpolator(overshootInterpolator);
            ObjectAnimator objectAnimator2 = ObjectAnimator.ofFloat(star, View.SCALE_X, new float[]{0.5f, 1.0f});
            objectAnimator2.setDuration(800);
            objectAnimator2.setInterpolator(overshootInterpolator);
            animatorSet.playTogether(new Animator[]{objectAnimator1, objectAnimator2});
            animatorSet.addListener(new ScaleResetAnimatorListener(this, star));
            new Handler().postDelayed(new ResultStarRunnable(this, star, animatorSet), delay);
        }
    }

    /**
     * Rebuilds every row from reminders on each call, removing old rows first; the edit and remove
     * listeners capture the list index, so rows must be rebuilt after any change to the list or
     * the indexes would point at the wrong entry.
     */
    public final void refreshReminderViews() {
        reminderContainer.removeAllViews();
        for (int i = 0; i < reminders.size(); i++) {
            View itemView = LayoutInflater.from(activity).inflate(landador.kegelexercises.pelvicfloor.pfm.R.layout.item_setting_reminder_item, null);
            TextView timeTextView = (TextView) itemView.findViewById(landador.kegelexercises.pelvicfloor.pfm.R.id.tv_time);
            int hour = reminders.get(i).hour;
            int minute = reminders.get(i).minute;
            timeTextView.setText(AppUtils.formatTime(activity, hour, minute, Languages.locale));
            android.widget.ImageView deleteImageView = (android.widget.ImageView) itemView.findViewById(landador.kegelexercises.pelvicfloor.pfm.R.id.iv_delete);
            // Rows are dimmed to title_rest_40 while the switch is off.
            if (reminderEnabled) {
                timeTextView.setTextColor(activity.getResources().getColor(landador.kegelexercises.pelvicfloor.pfm.R.color.title));
            } else {
                timeTextView.setTextColor(activity.getResources().getColor(landador.kegelexercises.pelvicfloor.pfm.R.color.title_rest_40));
            }
            itemView.setOnClickListener(new ReminderEditClickListener(this, hour, minute, i));
            deleteImageView.setOnClickListener(new ReminderRemoveClickListener(this, i));
            reminderContainer.addView(itemView);
        }
        // The add control takes the theme color and icon when reminders are on, and the disabled
        // icon in title_rest_40 otherwise.
        if (reminderEnabled) {
            addText.setTextColor(ThemeManager.getInstance(activity).getThemeColor("theme_color"));
            addIcon.setImageResource(ThemeManager.getInstance(activity).getThemeDrawableId("vector_add"));
            return;
        }
        addText.setTextColor(getResources().getColor(landador.kegelexercises.pelvicfloor.pfm.R.color.title_rest_40));
        addIcon.setImageResource(landador.kegelexercises.pelvicfloor.pfm.R.drawable.vector_add_disable);
    }

    /**
     * Serializes each reminder in list order into a JSON array, stores it through AppUtils, and
     * only after that write asks ReminderManager2 to load reminders.
     */
    public final void saveReminders() {
        JSONArray jsonArray = new JSONArray();
        for (int i = 0; i < reminders.size(); i++) {
            jsonArray.put(reminders.get(i).toJson());
        }
        AppUtils.setReminderJson(activity, jsonArray.toString());
        ReminderManager2.getInstance().loadReminders(activity);
    }

    /**
     * The activity field may be unset here, so it is taken from getActivity. A ready workout cache
     * finishes the activity; otherwise the activity's back-key handling runs. Any exception is
     * only printed.
     */
    @Override
    public void onTabReady() {
        if (this.activity == null) {
            this.activity = (DoLandadorActivity) getActivity();
        }
        try {
            if (WorkoutCache.getInstance().ready) {
                this.activity.finish();
            } else {
                this.activity.onBackKey();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
