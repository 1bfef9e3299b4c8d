/*
 * Ready screen shown before a workout starts: it lists the level, day, total duration, repeat
 * count and exercises, and holds a countdown text view. Each resume posts message 6 to the
 * fragment's handler after 300 ms. The static accessors and callCreateFadeSlideAnimator expose the
 * text view, flags, activity and animation builder to that handler.
 */
package app.landador.session;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.widget.TextView;

import androidx.core.view.animation.PathInterpolatorCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.mine.adapter.ExerciseAdapter;
import app.tts.TtsManager2;
import app.ui.BasePrivateFragment;
import app.ui2.FontCache;
import app.ui2.ThemeManager;
import app.util.AppUtils;
import landador.kegelexercises.pelvicfloor.pfm.R;
import landador.kegelexercises.pelvicfloor.pfm.activity.DoLandadorActivity;
import landador.kegelexercises.pelvicfloor.pfm.view.MyRecyclerView;

/**
 * Fills the fragment_landador_ready layout from activity.workout, so activity and its workout must be
 * set before onCreateView runs. Its countdown is driven by messages to CountdownTickHandler.
 */
public class WorkoutStepFragment extends BasePrivateFragment {
    /**
     * Set in onCreateView from the speaker setting.
     */
    public boolean muted;
    public TextView countdownText;
    /**
     * Created with the fragment; onResume posts to it.
     */
    public Handler handler = new CountdownTickHandler(this);

    public static TextView getCountdownText(WorkoutStepFragment fragment) {
        return fragment.countdownText;
    }

    public static boolean isPaused(WorkoutStepFragment fragment) {
        return fragment.paused;
    }

    public static DoLandadorActivity getLandadorActivity(WorkoutStepFragment fragment) {
        return fragment.activity;
    }

    public static boolean isMuted(WorkoutStepFragment fragment) {
        return fragment.muted;
    }

    public static Handler getHandler(WorkoutStepFragment fragment) {
        return fragment.handler;
    }

    /**
     * Static wrapper so the handler class can build the animation.
     */
    public static AnimatorSet callCreateFadeSlideAnimator(WorkoutStepFragment fragment, View view, float screenHeight, float textHeight) {
        return fragment.createFadeSlideAnimator(view, screenHeight, textHeight);
    }

    /**
     * Nothing happens when this tab becomes ready.
     */
    @Override
    public void onTabReady() {
    }

    @Override
    public void setupViews() {
        logTag = "ReadyFragment";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so the root's layout parameters from XML are not applied
        // here.
        View contentView = inflater.inflate(R.layout.fragment_landador_ready, null);

        TextView tvLevel = (TextView) contentView.findViewById(R.id.tv_level);
        TextView tvDay = (TextView) contentView.findViewById(R.id.tv_day);
        TextView tvDuration = (TextView) contentView.findViewById(R.id.tv_duration);
        // Numbers are appended to an empty string to pass them as text arguments to the format
        // strings.
        tvLevel.setText(getString(R.string.level_x, activity.workout.getLevel() + ""));
        tvDay.setText(getString(R.string.day_index, activity.workout.getDay() + ""));
        tvDuration.setText(AppUtils.formatDuration(activity.workout.getTotalDuration()));

        TextView tvCount = (TextView) contentView.findViewById(R.id.tv_count);
        tvCount.setText(activity.workout.getTotalRepeats() + "");

        // Lists the workout's exercises through ExerciseAdapter in a vertical list.
        MyRecyclerView rvExercises = (MyRecyclerView) contentView.findViewById(R.id.rv_exercises);
        rvExercises.setLayoutManager(new LinearLayoutManager(activity));
        rvExercises.setScrollLocked(false);
        rvExercises.setAdapter(new ExerciseAdapter(activity, activity.workout));

        // 设置开始按钮背景色
        contentView.findViewById(R.id.rl_start).
                setBackgroundResource(ThemeManager.getInstance(activity).getThemeDrawableId("shape_bg_btn"));
        TextView tvStart = (TextView) contentView.findViewById(R.id.tv_start);
        tvStart.setText(getString(R.string.start).toUpperCase());

        // Read once per view creation, so a change to the mute setting is seen only when the
        // view is built again.
        muted = TtsManager2.ManagerHolder.instance.isSpeakerMuted(activity);

        countdownText = (TextView) contentView.findViewById(R.id.countdown_tv);
        countdownText.setTextColor(ThemeManager.getInstance(activity).getThemeColor("theme_color"));
        countdownText.setTypeface(FontCache.getInstance().getDinFont(activity));
        // setTag boxes 3 as an Integer, so code reading the tag must cast it back.
        countdownText.setTag(3);

        return contentView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Removing first means repeated resumes leave only one delayed message 6 queued.
        handler.removeMessages(6);
        handler.sendEmptyMessageDelayed(6, 300);
    }

    /**
     * Builds, but does not start, a one-second animation that fades the view in and out while
     * sliding it down.
     */
    public final AnimatorSet createFadeSlideAnimator(View view, float screenHeight, float textHeight) {
        // Fade in takes 700 ms and fade out 300 ms, played one after the other with linear timing,
        // so the fades end with the 1000 ms slide.
        ObjectAnimator fadeInAnimator = ObjectAnimator.ofFloat(view, "alpha", 0.0f, 1.0f)
                .setDuration(700);
        ObjectAnimator fadeOutAnimator = ObjectAnimator.ofFloat(view, "alpha", 1.0f, 0.0f)
                .setDuration(300);
        AnimatorSet sequenceAnimator = new AnimatorSet();

        sequenceAnimator.playSequentially(fadeInAnimator, fadeOutAnimator);
        sequenceAnimator.setInterpolator(new LinearInterpolator());

        // Cubic Bezier easing with control points (0.07, 0.9) and (0.8, 0.3).
        Interpolator interpolator = PathInterpolatorCompat.create(0.07f, 0.9f, 0.8f, 0.3f);
        // The view slides from half the screen height minus the text height to the screen height:
        // with 1920 and 200 it moves from 760 px to 1920 px.
        ObjectAnimator translationAnimator = ObjectAnimator.ofFloat(view, "translationY", screenHeight / 2 - textHeight, screenHeight)
                .setDuration(1000);
        translationAnimator.setInterpolator(interpolator);

        AnimatorSet animatorSet = new AnimatorSet();
        // The fades and the slide run at the same time.
        animatorSet.playTogether(sequenceAnimator, translationAnimator);

        return animatorSet;
    }
}
