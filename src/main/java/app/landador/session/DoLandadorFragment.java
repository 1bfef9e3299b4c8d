/*
 * Builds the screen for the activity's current round, reading the round list and the 1-based
 * currentRest index from the hosting DoLandadorActivity. Each button is wired to a small listener
 * class that changes this fragment's public fields. The fields started, muted and vibrate are
 * shared state: listeners flip them, while onResume and the listeners read them. Because
 * onCreateView uses activity without the lazy getActivity() lookup the listeners do, activity must
 * already be set before the view is created.
 */
package app.landador.session;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import landador.kegelexercises.pelvicfloor.pfm.R;
import landador.kegelexercises.pelvicfloor.pfm.activity.DoLandadorActivity;
import landador.kegelexercises.pelvicfloor.pfm.model.Round;

import app.tts.TtsManager2;
import app.ui.BasePrivateFragment;
import app.ui.RoundProgressLoader;
import app.ui2.FontCache;
import app.ui2.SoundPlayer;
import app.ui2.ThemeManager;
import app.util.AppUtils;
import app.language.Languages;

@SuppressLint("ResourceType")
public class DoLandadorFragment extends BasePrivateFragment {

    public View typeLayout;
    public TextView typeText;

    public TextView quickTypeText;
    public TextView roundText;
    public TextView timeCountText;

    /**
     * True while the countdown is held: onResume restarts message 0 only when it is false, and the
     * navigation listeners set it true after removing message 0.
     */
    public boolean started = false;
    public ImageView buttonView;

    public ImageView vibrateView;

    public boolean vibrate;

    public ImageView soundView;

    public boolean muted;

    /**
     * Total of getRounds() over every round before the current one, filled in onCreateView.
     */
    public int elapsedTime;

    public Round round;

    /**
     * Message 0 is its tick: onResume and the play/pause listener send it, and the next/previous
     * listeners remove it.
     */
    public Handler timerHandler = new CountdownHandler(this);

    @Override
    public void onResume() {
        super.onResume();
        // Clears any queued tick before sending a fresh one, so resuming never leaves two message
        // 0 chains running.
        if (!started) {
            timerHandler.removeMessages(0);
            timerHandler.sendEmptyMessage(0);
        }
    }

    @Override
    public void onTabReady() {
        if(activity == null)
            activity = (DoLandadorActivity) getActivity();
        try {
            activity.showQuitDialog(new CountdownCallback(this));
            started = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setupViews(){
        logTag = "DoFragment";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reset on every view creation, so a rebuilt view starts with the pause icon and onResume
        // starts the timer.
        started = false;
        @SuppressLint("ResourceType") View root = inflater.inflate(R.layout.fragment_landador_do, null);
        bindPrivateViews(root, new PauseClickListener(this), new StartClickListener(this));

        View v_space = root.findViewById(R.id.v_space);
        // The spacer is hidden when the screen height, converted to dp, is under 700.
        v_space.setVisibility(AppUtils.pxToDp(activity, AppUtils.getScreenHeight(activity)) < 700 ?
                View.GONE : View.VISIBLE);

        root.findViewById(R.id.iv_back).setOnClickListener(new BackClickListener(this));


        TextView title = root.findViewById(R.id.tv_title);
        roundText = root.findViewById(R.id.tv_round);
        // currentRest is 1-based, so round 1 reads index 0.
        round = activity.rounds.get(activity.currentRest - 1);
        // Sum over all rounds before the current one
        elapsedTime = 0;
        // For example, with currentRest 3 and rounds whose getRounds() are 10 and 15, elapsedTime
        // becomes 25.
        for (int i = 0; i < activity.currentRest - 1; i++)
            elapsedTime += activity.rounds.get(i).getRounds();
        title.setText(activity.getString(R.string.tense_and_relax_time,
                String.valueOf(round.getRestTime()),
                String.valueOf(round.getRelaxTime())));

        typeLayout = root.findViewById(R.id.ll_type);
        typeText = root.findViewById(R.id.tv_type);
        quickTypeText = root.findViewById(R.id.tv_type_quick);
        // Russian locale text is sized as integer_1 / 375 times 24 sp. The later screen-height
        // check runs afterwards, so on screens up to 854 pixels tall it overrides that size with
        // 16 sp.
        float scale = (float)getResources().getInteger(R.integer.integer_1) / 375.f;
        if(Languages.locale.getLanguage().toLowerCase().equals("ru"))
            quickTypeText.setTextSize(TypedValue.COMPLEX_UNIT_SP , scale * 24);
        if(AppUtils.getScreenHeight(activity) <= 854)
            quickTypeText.setTextSize(TypedValue.COMPLEX_UNIT_SP , 16);
        timeCountText = root.findViewById(R.id.tv_time_count);
        timeCountText.setTypeface(FontCache.getInstance().getDinFont(activity));
        // Rounds 2 through 4 show only the quick type label and hide both the type text and the
        // time count. All other rounds do the reverse.
        if(activity.currentRest >= 2 && activity.currentRest <= 4) {
            typeText.setVisibility(View.GONE);
            timeCountText.setVisibility(View.GONE);
            quickTypeText.setVisibility(View.VISIBLE);
        }
        else{
            typeText.setVisibility(View.VISIBLE);
            timeCountText.setVisibility(View.VISIBLE);
            quickTypeText.setVisibility(View.GONE);
        }

        ImageView previous = root.findViewById(R.id.iv_pre);
        previous.setImageResource(ThemeManager.getInstance(activity).getThemeDrawableId("vector_pre"));
        // INVISIBLE rather than GONE keeps the button's space on round 1, so the row layout does
        // not shift.
        previous.setVisibility(activity.currentRest <= 1 ? View.INVISIBLE : View.VISIBLE);
        previous.setOnClickListener(new PreviousClickListener(this));

        buttonView = root.findViewById(R.id.iv_button);
        buttonView.setBackgroundResource(ThemeManager.getInstance(activity).getThemeDrawableId("shape_round"));
        // Always vector_pause here, because started was just set false.
        buttonView.setImageResource(started? R.drawable.vector_start : R.drawable.vector_pause);
        buttonView.setOnClickListener(new PlayPauseClickListener(this));

        ImageView next = root.findViewById(R.id.iv_next);
        next.setImageResource(ThemeManager.getInstance(activity).getThemeDrawableId("vector_next"));
        next.setOnClickListener(new NextClickListener(this));

        vibrateView = root.findViewById(R.id.iv_vibrate);
        // Initial vibrate and mute states come from stored settings. The sound and vibrate
        // listeners then keep these fields and icons in step.
        vibrate = AppUtils.isSpeakerVibrateOn(activity);
        vibrateView.setImageResource(vibrate ?
                ThemeManager.getInstance(activity).getThemeDrawableId("vector_vibrate_on")
                : ThemeManager.getInstance(activity).getThemeDrawableId("vector_vibrate_off"));
        vibrateView.setOnClickListener(new VibrateClickListener(this));

        soundView = root.findViewById(R.id.iv_sound);
        muted = TtsManager2.ManagerHolder.instance.isSpeakerMuted(activity);
        soundView.setImageResource(muted ?
                ThemeManager.getInstance(activity).getThemeDrawableId("vector_sound_off")
                : ThemeManager.getInstance(activity).getThemeDrawableId("vector_sound_on"));
        soundView.setOnClickListener(new SoundClickListener(this));

        ImageView notice = root.findViewById(R.id.iv_notice);
        notice.setImageResource(ThemeManager.getInstance(activity).getThemeDrawableId("vector_notice"));
        notice.setOnClickListener(new TipClickListener(this));

        LinearLayout lp = root.findViewById(R.id.ll_progress_landador);
        // Posting defers the progress loader until the layout's message queue runs it, after this
        // method returns.
        lp.post(new RoundProgressLoader(this, lp));
        // A ding plays on every view creation unless the speaker is muted.
        if(!muted)
            SoundPlayer.getInstance(getActivity()).playSound(SoundPlayer.dingSoundId);
        return root;
    }

    // Plays the ding unless muted and reports the new step to the callback
    public static void goToStep(DoLandadorFragment fragment, int i) {
        if(!fragment.muted)
            SoundPlayer.getInstance(fragment.getActivity()).playSound(SoundPlayer.dingSoundId);
        // The callback is optional: with none set, only the ding plays. Callers pass step 1 when
        // leaving the last round and step 3 when moving between rounds.
        if(fragment.callback != null)
            fragment.callback.onChanged(i);
    }
}
