/*
 * Rest screen shown between rounds of a DoLandadorActivity workout. onCreateView reads the rest
 * length from the activity's first action, and the remaining seconds live in that action's time.
 * RestTimerHandler counts the time down once a second, while the CountDownView ring is positioned
 * at total minus remaining. The pause, resume, add, skip and back listeners work through the
 * static accessors and the stopped flag. Every restart of the ring sends a fresh message 0 to the
 * handler, because the handler drops its chain when it sees stopped or paused.
 */
package app.landador.session;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cylalor.workoutprocesslib.view.CountDownView;

import app.tts.TtsManager2;
import app.ui.BasePrivateFragment;
import app.ui.RoundProgressLoader;
import app.ui2.FontCache;
import app.ui2.ThemeManager;
import app.util.AppUtils;
import landador.kegelexercises.pelvicfloor.pfm.R;
import landador.kegelexercises.pelvicfloor.pfm.activity.DoLandadorActivity;
import landador.kegelexercises.pelvicfloor.pfm.model.Round;

public class RestFragment extends BasePrivateFragment {
    /**
     * Total rest length in seconds. It is set from the action's time when the view is built and
     * raised by 20 on each add click; it is used as the ring's speed and to compute elapsed time.
     */
    public int restSeconds;
    public CountDownView countdownView;
    public boolean muted;
    /**
     * True while the user has paused, opened the quit dialog or skipped; RestTimerHandler returns
     * early on it.
     */
    public boolean stopped = false;
    /**
     * Built with the fragment, so the tick chain can start as soon as onResume runs.
     */
    public Handler handler = new RestTimerHandler(this);

    public static boolean isStopped(RestFragment fragment) {
        return fragment.stopped;
    }

    public static boolean isPaused(RestFragment fragment) {
        return fragment.paused;
    }

    public static Handler getHandler(RestFragment fragment) {
        return fragment.handler;
    }

    /**
     * Every get...Activity accessor in this class returns the same activity field.
     */
    public static DoLandadorActivity getAddActivity(RestFragment fragment) {
        return fragment.activity;
    }

    public static DoLandadorActivity getTimerActivity(RestFragment fragment) {
        return fragment.activity;
    }

    public static DoLandadorActivity getFeedbackActivity(RestFragment fragment) {
        return fragment.activity;
    }

    public static DoLandadorActivity getAddTimeActivity(RestFragment fragment) {
        return fragment.activity;
    }

    public static DoLandadorActivity getSetTimeActivity(RestFragment fragment) {
        return fragment.activity;
    }

    public static DoLandadorActivity getSkipActivity(RestFragment fragment) {
        return fragment.activity;
    }

    public static DoLandadorActivity getSkipTimerActivity(RestFragment fragment) {
        return fragment.activity;
    }

    public static DoLandadorActivity getSkipEventActivity(RestFragment fragment) {
        return fragment.activity;
    }

    public static DoLandadorActivity getResetActivity(RestFragment fragment) {
        return fragment.activity;
    }

    public static DoLandadorActivity getMainActivity(RestFragment fragment) {
        return fragment.activity;
    }

    public static DoLandadorActivity getSkipCallbackActivity(RestFragment fragment) {
        return fragment.activity;
    }

    public static DoLandadorActivity getPauseActivity(RestFragment fragment) {
        return fragment.activity;
    }

    public static DoLandadorActivity getNextActivity(RestFragment fragment) {
        return fragment.activity;
    }

    public static DoLandadorActivity getCallbackActivity(RestFragment fragment) {
        return fragment.activity;
    }

    public static boolean isMuted(RestFragment fragment) {
        return fragment.muted;
    }

    public static DoLandadorActivity getCountdownActivity(RestFragment fragment) {
        return fragment.activity;
    }

    public static int getRestSeconds(RestFragment fragment) {
        return fragment.restSeconds;
    }

    public static DoLandadorActivity getClickActivity(RestFragment fragment) {
        return fragment.activity;
    }

    public static CountDownView getCountdownView(RestFragment fragment) {
        return fragment.countdownView;
    }

    /**
     * Each setter returns the value it stored.
     */
    public static boolean setStopped(RestFragment fragment, boolean stopped) {
        fragment.stopped = stopped;
        return stopped;
    }

    public static int setRestSeconds(RestFragment fragment, int restSeconds) {
        fragment.restSeconds = restSeconds;
        return restSeconds;
    }

    @Override
    public void onTabReady() {
        // Without a view there is nothing running, so no dialog is shown.
        if (countdownView != null) {
            stopped = true;
            countdownView.stopTimer();

            if (activity == null) {
                activity = (DoLandadorActivity) getActivity();
            }
            activity.showQuitDialog(new ExerciseFinishCallback(this));
        }
    }

    @Override
    public void setupViews() {
        logTag = "RestFragment";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reset because a fragment that is rebuilt may still hold stopped from a previous view.
        stopped = false;
        final View contentView = inflater.inflate(R.layout.fragment_landador_rest, null);
        bindPrivateViews(contentView, new ResumeClickListener(RestFragment.this),
                new PauseClickListener2(RestFragment.this));

        View spaceView = contentView.findViewById(R.id.v_space);
        // The spacer is hidden when AppUtils.pxToDp gives a screen height below 700.
        spaceView.setVisibility(AppUtils.pxToDp(activity, AppUtils.getScreenHeight(activity)) < 700 ? View.GONE : View.VISIBLE);

        contentView.findViewById(R.id.iv_back).setOnClickListener(new BackClickListener2(RestFragment.this));

        TextView nextTextView = (TextView) contentView.findViewById(R.id.tv_next);
        nextTextView.setTextColor(ThemeManager.getInstance(activity).getThemeColor("theme_color"));

        TextView contentTextView = (TextView) contentView.findViewById(R.id.tv_content);
        // currentRest counts from 1: with currentRest 1 the first round is shown, and 0 would
        // throw.
        Round currentRound = activity.rounds.get(activity.currentRest - 1);
        contentTextView.setText(activity.getString(R.string.tense_and_relax_time,
                currentRound.getRestTime() + "",
                currentRound.getRelaxTime() + ""));

        TextView timesTextView = (TextView) contentView.findViewById(R.id.tv_times);
        timesTextView.setText("x" + currentRound.getRounds());

        contentView.findViewById(R.id.ll_type_tense).setBackgroundResource(ThemeManager.getInstance(activity).getThemeDrawableId("shape_round"));
        TextView tenseTextView = (TextView) contentView.findViewById(R.id.tv_tense);
        tenseTextView.setText(currentRound.getRestTime() + "\"");
        tenseTextView.setTypeface(FontCache.getInstance().getDinFont(activity));

        contentView.findViewById(R.id.ll_type_relex).setBackgroundResource(ThemeManager.getInstance(activity).getThemeDrawableId("shape_round_relax"));
        TextView relaxTextView = (TextView) contentView.findViewById(R.id.tv_relex);
        relaxTextView.setText(currentRound.getRelaxTime() + "\"");
        relaxTextView.setTypeface(FontCache.getInstance().getDinFont(activity));

        countdownView = (CountDownView) contentView.findViewById(R.id.cd_rest);
        countdownView.setTextColor(this.getResources().getColor(R.color.title));
        countdownView.setTextTypeface(FontCache.getInstance().getDinFont(activity));
        // The action's time at this moment is the full rest, so it becomes the total.
        restSeconds = activity.actions.get(0).getTime();
        countdownView.setSpeed(restSeconds);
        countdownView.setBgColor(0);
        countdownView.setShowProgressDot(false);
        countdownView.setColor(this.getResources().getColor(R.color.chart_text_on));
        countdownView.setProgressLineWidth(this.getResources().getDisplayMetrics().density * 4.0f);
        countdownView.setProgressDirection(1);

        TextView addTextView = (TextView) contentView.findViewById(R.id.tv_add);
        addTextView.setTextColor(ThemeManager.getInstance(activity).getThemeColor("theme_color"));
        addTextView.setBackgroundResource(ThemeManager.getInstance(activity).getThemeDrawableId("shape_bg_rest_skip"));
        addTextView.setOnClickListener(new AddTimeClickListener(RestFragment.this));

        Button skipButton = (Button) contentView.findViewById(R.id.btn_skip);
        skipButton.setText(getString(R.string.skip).toUpperCase());
        skipButton.setOnClickListener(new SkipClickListener(RestFragment.this));
        skipButton.setTextColor(ThemeManager.getInstance(activity).getThemeColor("theme_color"));

        LinearLayout adLayout = (LinearLayout) contentView.findViewById(R.id.ad_layout);
        // A View can have only one parent, so the shared ad view is taken off its old parent
        // before addView; otherwise addView throws IllegalStateException.
        if (activity.adView != null) {
            ViewGroup parent = (ViewGroup) activity.adView.getParent();
            if (parent != null) {
                parent.removeAllViews();
            }
            adLayout.setVisibility(View.VISIBLE);
            adLayout.removeAllViews();
            adLayout.addView(activity.adView);
        } else {
            // INVISIBLE, not GONE, keeps the ad slot's space in the layout.
            adLayout.setVisibility(View.INVISIBLE);
        }

        LinearLayout progressLayout = (LinearLayout) contentView.findViewById(R.id.ll_progress_landador);
        // Posted to run on a later message loop pass, after this view is attached.
        progressLayout.post(new RoundProgressLoader(RestFragment.this, progressLayout));

        // Muting is read once per view, and the action's text is spoken only when sound is on.
        muted = TtsManager2.ManagerHolder.instance.isSpeakerMuted(activity);
        if (!muted) {
            TtsManager2.ManagerHolder.instance.speak(getActivity(), activity.actions.get(0).getText(activity), true);
        }

        return contentView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // A user-stopped rest stays frozen across resume; otherwise the ring restarts at the
        // elapsed seconds and a single tick chain is started.
        if (!stopped) {
            countdownView.startCountdown(restSeconds - activity.actions.get(0).getTime());
            handler.removeMessages(0);
            handler.sendEmptyMessage(0);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // paused makes RestTimerHandler ignore messages until the fragment is resumed.
        paused = true;
        countdownView.stopTimer();
    }
}
