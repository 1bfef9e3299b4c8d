/*
 * Abstract base for the workout screen fragments. It inflates the layout from getLayoutId(), then
 * on activity creation calls findViews() and setupViews(); setupViews() takes the shared
 * WorkoutCoach from a CommonDoActionActivity host and hides the progress views. The state field
 * moves between 10, 11 and 12 through onStop/onResume, onHiddenChanged and setExiting, and each
 * move is paired with startTimer or stopTimer, which touch the TickTimer singleton only when
 * isTimed() returns true. The fragment registers on the default EventBus in onCreate, unregisters
 * in onDestroy, and receives IntSetting events on the main thread in onTimerEvent. The exit dialog
 * path sets state 12 before the dialog shows, and dismissing the dialog calls setExiting(false).
 */
package app.workout.fragment;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;

import com.cylalor.workoutprocesslib.ui.CommonDoActionActivity;

import org.greenrobot.eventbus.ThreadMode;

import app.core.config.IntSetting;
import app.core.workout.WorkoutCoach;
import app.exercise.data.ExerciseRepository;
import app.speaker.SpeakerHelper;
import app.speaker.TickTimer;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import workout.ui.ActionPlayer;
import workout.ui.QuitDialogFragment;

public abstract class BaseWorkoutFragment extends Fragment {

    /**
     * Shared workout session, assigned in setupViews() only when the host is a
     * CommonDoActionActivity. Otherwise it stays null and isReady() returns false.
     */
    public WorkoutCoach session;
    /**
     * Voice and tick helper created by subclasses; onDestroyView drops any messages still pending
     * on its handler.
     */
    public SpeakerHelper timer;
    /**
     * Frame animation player: paused in onStop, resumed in onResume when not playing, stopped in
     * onDestroyView.
     */
    public ActionPlayer animator;
    /**
     * Raised by subclasses, for example once per counted second in ChallengeFragment.
     */
    public int tickCount;
    // 10: running, 11: paused, 12: exiting
    public int state = 10;
    /**
     * Optional progress views; setupViews hides them until a ProgressSetupTask posted by
     * postProgressSetup shows them.
     */
    public ProgressBar progressBar;
    public ViewGroup progressContainer;

    /**
     * Sets the top padding to the status bar height on API 23 and later, reading the dimen id from
     * the internal resource class by reflection. If any lookup step throws, the exception is
     * printed and the padding falls back to 0.
     */
    public void applyStatusBarPadding(final ViewGroup root) {
        if (root != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Context ctx = getActivity();
            int inset = 0;
            try {
                final Class<?> clazz = Class.forName("com.android.internal.R$dimen");
                final Object r = clazz.newInstance();
                final String fieldName = "status_bar_height";
                final int int_status_bar = Integer.parseInt(clazz.getField(fieldName).get(r).toString());
                inset = ctx.getResources().getDimensionPixelSize(int_status_bar);
            } catch (Exception e) {
                e.printStackTrace();
            }
            root.setPadding(0, inset, 0, 0);
        }
    }

    /**
     * True only when the fragment is attached and the session, its action list, current action and
     * process detail are all non-null. ChallengeFragment.onTimerEvent drops events while this is
     * false.
     */
    public boolean isReady() {
        return !isAdded() ? false : session != null && session.actionList != null && session.getCurrentAction() != null && session.getProcessDetail() != null;
    }

    /**
     * Defaults to false, which makes startTimer and stopTimer do nothing; timed subclasses
     * override it.
     */
    public boolean isTimed() {
        return false;
    }

    /**
     * Subclasses call super first, so session is assigned before they read it.
     */
    public void setupViews() {
        if (getActivity() instanceof CommonDoActionActivity) {
            session = ((CommonDoActionActivity)getActivity()).processor;
        }

        if (progressBar != null) {
            progressBar.setVisibility(View.INVISIBLE);
        }

        if (progressContainer != null) {
            progressContainer.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Returns null instead of throwing when there is no view hierarchy, so callers must check the
     * result for null.
     */
    public final <T extends View> T findViewByIdSafe(int id) {
        if (getView() != null) {
            return getView().findViewById(id);
        }
        return null;
    }

    /**
     * true sets state 12 and halts ticking. false resumes and sets state 10 only when isAdded() and
     * isVisible() both hold; otherwise state stays 12.
     */
    public void setExiting(boolean exiting) {
        if (exiting) {
            this.state = 12;
            this.stopTimer();
            return;
        }

        if (this.isAdded() && this.isVisible()) {
            this.startTimer();
            this.state = 10;
        }
    }

    public boolean hasActions() {
        return ExerciseRepository.getInstance(getActivity()).getGuideTips().size() != 0;
    }

    /**
     * Stops ticking with setExiting(true) before the dialog shows. ExitDialogListener then posts a
     * quit or snooze event, or calls setExiting(false) on dismissal. If showing fails, the
     * exception is printed and the state stays 12.
     */
    public void showExitDialog() {
        try {
            setExiting(true);
            QuitDialogFragment dialog = new QuitDialogFragment();
            dialog.listener = new ExitDialogListener(this);
            dialog.show(getFragmentManager(), "DialogExit");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Delegates to the host activity; returns false when the fragment is detached or the host is
     * another activity type.
     */
    public boolean isTtsEnabled() {
        if (getActivity() != null && getActivity() instanceof CommonDoActionActivity) {
            return ((CommonDoActionActivity) getActivity()).isTtsEnabled();
        }
        return false;
    }

    public boolean isCountdownVoiceOn() {
        return true;
    }

    public boolean isSoundOn() {
        if (getActivity() != null && getActivity() instanceof CommonDoActionActivity) {
            return ((CommonDoActionActivity) getActivity()).isSoundOn();
        }
        return false;
    }

    /**
     * Lowercases with the default locale; null input gives an empty string.
     */
    public String lowerCase(String text) {
        if (text != null) {
            return text.toLowerCase();
        }
        return "";
    }

    public void onBackClicked() {
    }

    /**
     * Subclass overrides call super first and then add their own progress handling.
     */
    public void startTimer() {
        if (!isTimed()) {
            return;
        }

        TickTimer.getInstance().start();
    }

    public void stopTimer() {
        if (!isTimed()) {
            return;
        }

        TickTimer.getInstance().cancelTimer();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate, so a destroyed fragment receives no more
        // events.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Looks up the views of the layout.
     */
    public void findViews() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // findViews must run before setupViews, because subclass setupViews code reads the fields
        // that findViews fills.
        super.onActivityCreated(savedInstanceState);

        findViews();

        setupViews();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Receive timer events.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d(getClass().getSimpleName(), "onResume: " + animator);
        // The animator restarts even when the fragment is being removed or is exiting; only the
        // timer restart below checks those cases.
        if (animator != null && !animator.playing) {
            animator.showFirstFrame();
            animator.setPaused(false);
        }

        if (isRemoving()) {
            return;
        }

        if (state == 12) {
            return;
        }

        // Only a paused fragment resumes ticking here; an exiting one waits for the dialog's
        // outcome.
        if (state == 11) {
            startTimer();
            state = 10;
        }
    }

    @Override
    public void onDestroyView() {
        if (animator != null) {
            animator.stop(true);
        }

        // Drops the helper's pending messages so that no queued callback touches the destroyed
        // views.
        if (timer != null && timer.handler != null) {
            timer.handler.removeCallbacksAndMessages(null);
        }

        super.onDestroyView();
    }

    @Override
    public void onStop() {
        super.onStop();
        Log.d(getClass().getSimpleName(), "onStop: " + animator);
        if (animator != null) {
            animator.setPaused(true);
        }

        // A fragment being removed is not marked paused.
        if (isRemoving()) {
            return;
        }
        // Stays at 12 while exiting. Otherwise the state becomes 11, so onResume() restarts
        // ticking later.
        if (state == 12) {
            return;
        }
        state = 11;
        stopTimer();
    }

    /**
     * The base handler only logs; ChallengeFragment overrides it to drive its countdown and its
     * counted seconds.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTimerEvent(IntSetting setting) {
        Log.d(getClass().getSimpleName(), "onTimerEvent: " + setting.value);
    }

    public abstract String getFragmentName();

    /**
     * Defers the segment setup to a task posted on the bar, so it runs after layout. Nothing
     * happens if either view is null.
     */
    public void postProgressSetup(ProgressBar progressBar, ViewGroup progressContainer) {
        if (progressBar != null && progressContainer != null) {
            progressBar.post(new ProgressSetupTask(this, progressBar, progressContainer));
        }
    }

    /**
     * Hiding pauses (state 11) and showing resumes (state 10) whatever the current state is,
     * including exiting.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        if (hidden) {
            stopTimer();
            this.state = 11;
        } else {
            startTimer();
            this.state = 10;
        }
    }

    public abstract int getLayoutId();
}
