/*
 * Rest screen shown between workout actions. It works out the rest length from the action just
 * finished, the next action and whether either has coach tips, then styles the view and hosts the
 * activity's native ad view. Users can add 20 seconds, which keeps the countdown's elapsed time,
 * or skip. Skipping records the elapsed rest in the shared WorkoutCoach session and announces it
 * with an EventBus event. The session, countdown fields and add-time bookkeeping come from the
 * parent rest fragment.
 */
package app.workout.fragment2;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import app.ads.config.AdConfig;
import app.config.WorkoutCache;
import app.core.ResourceIds;
import app.core.config.FlagSetting;
import app.core.config.LanguageSetting;
import app.core.workout.WorkoutCoach;
import app.dialogs.QuitWorkoutDialog;
import app.exercise.data.ExerciseRepository;
import app.speaker.TickTimer;
import app.ui2.FontCache;
import app.ui2.ThemeManager;
import app.util.AppUtils;

import app.util.StringUtils;

import com.zj.lib.guidetips.ExerciseVo;
import com.cylalor.alrotor.vo.ActionListVo;
import com.cylalor.workoutprocesslib.view.CountDownView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import landador.kegelexercises.pelvicfloor.pfm.R;
import landador.kegelexercises.pelvicfloor.pfm.activity.DoWorkoutActivity;

import org.greenrobot.eventbus.EventBus;

public class RestFragment extends app.workout.fragment.RestFragment {


    @Override
    public int getBackgroundRes() {
        return R.color.bg_rest;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_workout_rest;
    }

    /**
     * Base rest comes from the action just finished, at actionPosition-1: its status when nonzero,
     * otherwise its time. The result is 10 if that action or the next one has coach tips, else the
     * base capped at 30. Example: position 2 with previous status 0, time 45 and no tips on either
     * gives 30; time 20 gives 20. A position below 1 or an empty or null list gives 30.
     */
    @Override
    public int getRestDuration() {
        WorkoutCoach session = this.session;
        int i = session.actionPosition;
        List<ActionListVo> list = session.actionList;
        if (i >= 1 && list != null && list.size() > 0) {
            int i2 = i - 1;
            if (i2 >= 0 && i2 < list.size()) {
                ActionListVo actionListVo = list.get(i2);
                int i3 = actionListVo.status;
                if (i3 == 0) {
                    i3 = actionListVo.time;
                }
                // -1 when the finished action was the last one. It matches no exercise, so only
                // the previous action's tips decide.
                int i4 = -1;
                if (i < list.size()) {
                    i4 = list.get(i).actionId;
                }
                Map<Integer, ExerciseVo> exercises = ExerciseRepository.getInstance(getActivity()).exercises;
                // A null map is replaced by an empty one, which sends every lookup to the no-entry
                // branch and returns the base capped at 30.
                if (exercises == null) {
                    exercises = new HashMap<>();
                } else {
                    ExerciseVo exerciseVo = exercises.get(Integer.valueOf(243));
                    if (exerciseVo != null) {
                        // Changes the repository's cached exercise object in place, so the blank
                        // unit stays for every later reader of that map.
                        exerciseVo.unit = "";
                    }
                }
                // A previous action with no exercise entry ignores the next action's tips and gets
                // the capped base.
                if (!exercises.containsKey(Integer.valueOf(actionListVo.actionId)) || exercises.get(Integer.valueOf(actionListVo.actionId)) == null) {
                    if (i3 >= 30) {
                        return 30;
                    }
                } else if (!exercises.get(Integer.valueOf(actionListVo.actionId)).hasCoachTips() && (!exercises.containsKey(Integer.valueOf(i4)) || exercises.get(Integer.valueOf(i4)) == null || !exercises.get(Integer.valueOf(i4)).hasCoachTips())) {
                    if (i3 >= 30) {
                        return 30;
                    }
                } else {
                    return 10;
                }
                return i3;
            }
        }
        return 30;
    }

    @Override
    public void addRestTime() {
        // Both counters grow by 20, so the elapsed value passed to startCountdown stays the same.
        // For example, duration 30 and remaining 12 become 50 and 32, and elapsed stays 18.
        this.remainingSeconds += 20;
        if (!canAddTime()) {
            this.addTimeView.setVisibility(View.INVISIBLE);
        }
        this.restDuration += 20;
        CountDownView countDownView = this.countDownView;
        if (countDownView != null) {
            countDownView.setSpeed(this.restDuration);
            this.countDownView.startCountdown(this.restDuration - this.remainingSeconds);
            TickTimer instance = TickTimer.getInstance();
            instance.start();
        }
        int addTimeCount = getAddTimeCount();
        // The count is read before onAddTimeSuccess increments it. The tip toast appears once the
        // count has reached the maximum, and the add is still applied.
        if (addTimeCount >= getMaxAddTimes()) {
            Toast.makeText(getActivity(), getAddTimeTip(), Toast.LENGTH_SHORT).show();
        }
        onAddTimeSuccess(addTimeCount + 1);
        this.addTimeView.setVisibility(View.VISIBLE);
        if (isAdded()) {
            FragmentActivity activity = getActivity();
            // The analytics label is the level/day prefix, an underscore and the 1-based action
            // number, for example "<prefix>_3" at actionPosition 2.
            String levelPrefix = AppUtils.getLevelPrefix(app.ui2.AppUtils.getTagLevelPos(getActivity()), app.ui2.AppUtils.getTagDayPos(getActivity()));
            int i = this.session.actionPosition;
            AdConfig.sendAutoAnalytics(activity, "exercise_add_rest_time", StringUtils.concatBuilder(levelPrefix, "_").append(i + 1).toString());
        }
    }

    @Override
    public void setupViews() {
        super.setupViews();
        // The spacer is hidden on screens under 700 dp tall.
        findViewByIdSafe(R.id.v_space).setVisibility(AppUtils.pxToDp((Context) getActivity(), (float) AppUtils.getScreenHeight(getActivity())) < 700 ? View.GONE : View.VISIBLE);
        // Cleared on entering rest. The skip click sets it back to true.
        DoWorkoutActivity.active = false;
        this.mainContainer.setBackgroundResource(R.color.wp_white);
        ImageView imageView = (ImageView) findViewByIdSafe(R.id.rest_btn_back);
        imageView.setImageResource(WorkoutCache.isRtl(getActivity()) ? R.drawable.vector_back_workout_rtl : R.drawable.vector_back_workout);
        imageView.setOnClickListener(new FragmentClickListener(this));
        this.nextView.setText(getNextText());
        this.nextView.setTextColor(ThemeManager.getInstance(getActivity()).getThemeColor("theme_color"));
        this.addTimeView.setTextColor(ThemeManager.getInstance(getActivity()).getThemeColor("theme_color"));
        this.addTimeView.setBackgroundResource(ThemeManager.getInstance(getActivity()).getThemeDrawableId("shape_bg_rest_skip"));
        // The countdown width is 90 dp scaled by integer_1/375, so it follows that resource value.
        float scale = ((float) getResources().getInteger(R.integer.integer_1)) / 375.0f;
        this.countDownView.setWidth(AppUtils.dpToPx(getActivity(), scale * 90.0f));
        this.countDownView.setColor(getResources().getColor(R.color.chart_text_on));
        this.countDownView.setTextTypeface(FontCache.getInstance().getDinFont(getActivity()));
        this.countDownView.setTextColor(getResources().getColor(R.color.title));
        this.skipButton.setTextColor(ThemeManager.getInstance(getContext()).getThemeColor("theme_color"));
        this.progressBar.setProgressDrawable(ThemeManager.getInstance(getActivity()).getThemeDrawable("layerlist_progressbar_workout"));
        // The ad view is detached from its old parent first, because a View can belong to only one
        // parent and addView would throw otherwise. removeAllViews also drops every other child of
        // that parent.
        if (((DoWorkoutActivity) getActivity()).rootView != null) {
            ViewGroup parent = (ViewGroup) ((DoWorkoutActivity) getActivity()).rootView.getParent();
            if (parent != null) {
                parent.removeAllViews();
            }
            this.nativeAdLayout.setVisibility(View.VISIBLE);
            this.nativeAdLayout.removeAllViews();
            this.nativeAdLayout.addView(((DoWorkoutActivity) getActivity()).rootView);
            return;
        }
        // INVISIBLE rather than GONE keeps the ad area's space in the layout when no ad view
        // exists.
        this.nativeAdLayout.setVisibility(View.INVISIBLE);
    }

    /**
     * 展示退出对话框
     */
    @Override
    public void showExitDialog() {
        // The exiting flag is set before the dialog is shown. The quit listeners receive this
        // fragment and can change it.
        this.setExiting(true);
        // Dialog context comes from the activity when available.
        Context context = getActivity();
        // Falls back to getContext() when getActivity() returns null.
        if (context == null)
            context = getContext();
        QuitWorkoutDialog quitWorkoutDialog = new QuitWorkoutDialog(context, new WorkoutQuitCancelListener(this), new WorkoutQuitConfirmListener(this));
        quitWorkoutDialog.show();
    }

    // Static accessor for setExiting
    public static void setRestState(RestFragment restFragment, boolean exiting) {
        restFragment.setExiting(exiting);
    }

    @Override
    public void onClick(View view) {
        // Skip matches R.id.rest_btn_skip first. When ready, it adds the seconds actually rested
        // to the session, restDuration minus remainingSeconds (30 and 12 add 18), marks the rest
        // skipped, posts LanguageSetting and clears session.initialized.
        if (view.getId() == R.id.rest_btn_skip) {
            DoWorkoutActivity.active = true;
            if (isReady()) {
                WorkoutCoach session = this.session;
                int i = this.restDuration - this.remainingSeconds;
                session.addRest(i);
                this.skipped = true;
                EventBus.getDefault().post(new LanguageSetting());
                this.session.initialized = false;
            }
        } else {
            // Any other view is matched against ResourceIds: skip calls skip(), the bottom area
            // posts FlagSetting, and the add-time text calls addRestTime.
            int id = view.getId();
            if (id == ResourceIds.rest_btn_skip) {
                skip();
            } else if (id == ResourceIds.rest_ly_bottom) {
                EventBus.getDefault().post(new FlagSetting());
            } else if (id == ResourceIds.rest_tv_add_time) {
                addRestTime();
            }
        }
    }
}
