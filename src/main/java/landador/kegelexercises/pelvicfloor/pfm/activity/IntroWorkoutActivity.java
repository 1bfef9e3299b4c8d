/*
 * Shows the introduction screen for one workout day, passed as a WorkoutLandador in the "model"
 * extra. The screen shows the level, the day, the summed timed duration, the action count, a
 * vertical list of actions each playing its frame animation, and a start button. onCreate builds
 * exerciseInfo, keyed by action id, which the duration loop and ActionAdapter both read. Each view
 * holder adds its ActionPlayer to frameViews and itself to holders, so onPause and onResume pause
 * and resume every animation and releaseResources stops them and detaches the rows in onDestroy.
 * Full-screen ads load in onCreate and are released in onDestroy, and results for request code 0
 * choose between closing, a delayed task and the end ad.
 */
package landador.kegelexercises.pelvicfloor.pfm.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zj.lib.guidetips.ExerciseVo;
import com.cylalor.alrotor.vo.ActionFrames;
import com.cylalor.alrotor.vo.ActionListVo;
import com.obrobex.baseadlib.ads.ADRequestList;

import app.ads.base.manager.AdManager;
import app.ads.config.AdConfig;
import app.ads.config2.AdKeyConfig;
import app.ads.fullscreen.StartFullScreenAd;
import app.ads.fullscreen.WorkoutEndFullScreenAd;
import app.ui.listeners.ExerciseInfoClickListener;
import app.ui.listeners.IntroAdListener;
import app.ui.listeners.IntroWorkoutCloseListener;
import app.ui.listeners.IntroWorkoutCloseListener2;
import app.ui.listeners.IntroWorkoutDialogListener;
import app.ui.listeners.IntroWorkoutRunnable;
import app.ui.listeners.IntroWorkoutRunner;
import app.ui.listeners.WorkoutStartClickListener;
import app.ui2.ThemeManager;
import app.util.AppUtils;
import app.workout.WorkoutManager;
import workout.ui.ActionPlayer;

import java.util.ArrayList;
import java.util.Map;

import landador.kegelexercises.pelvicfloor.pfm.R;
import landador.kegelexercises.pelvicfloor.pfm.base.BaseActivity;
import landador.kegelexercises.pelvicfloor.pfm.model.WorkoutLandador;
import landador.kegelexercises.pelvicfloor.pfm.view.MyRecyclerView;

public class IntroWorkoutActivity extends BaseActivity {
    /**
     * The day shown on this screen, taken from the "model" extra in onCreate and later handed to
     * DoWorkoutActivity by startWorkout.
     */
    public WorkoutLandador workout;
    public ArrayList<ActionPlayer> frameViews;
    /**
     * Pixel size of each row's animation, converted from 84 × 73 dp in onCreate; every
     * ActionPlayer is built with these values.
     */
    public int itemWidth;
    public int itemHeight;
    public LinearLayout adLayout;
    /**
     * Exercise details keyed by action id; every action id in the day's list is looked up here and
     * the entry is dereferenced without a null check.
     */
    public Map<Integer, ExerciseVo> exerciseInfo;
    /**
     * Stays null when the user is ad-free or initAds has not run, which is why every lifecycle use
     * checks it first.
     */
    public AdManager adManager = null;
    /**
     * Every holder the adapter creates, kept so releaseResources can detach their rows.
     */
    public ArrayList<ActionAdapter.ActionViewHolder> holders;

    /**
     * Only request code 0 is handled here. It always passes RESULT_OK (-1) back to this screen's
     * caller. Result 1 then closes the screen, result -1 runs IntroWorkoutRunner after 100 ms, and
     * any other result shows the workout-end full-screen ad. Other request codes go to the
     * superclass.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 0) {
            setResult(-1);
            if (resultCode == 1) {
                onBackKey();
            } else if (resultCode == -1) {
                new Handler().postDelayed(new IntroWorkoutRunner(this), 100);
            } else {
                // The close listener is set on the shared ad singleton before showAd, so it is in
                // place when that ad closes.
                WorkoutEndFullScreenAd.getInstance().closeListener = new IntroWorkoutCloseListener2(this);
                WorkoutEndFullScreenAd.getInstance().showAd(this, new IntroWorkoutDialogListener(this));
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both full-screen ads start loading as soon as the activity is created; onDestroy
        // releases them for this activity.
        StartFullScreenAd.getInstance().loadAd(this, "WorkoutStartScreen", new IntroWorkoutCloseListener(this));
        WorkoutEndFullScreenAd.getInstance().loadAd(this);

        // -16777216 is 0xFF000000, opaque black.
        setStatusBar(-16777216, true);
        setContentView(R.layout.activity_intro_workout);

        itemWidth = AppUtils.dpToPx(this, 84);
        itemHeight = AppUtils.dpToPx(this, 73);

        // Both lists must exist before the adapter is attached, because each new view holder
        // appends to them.
        frameViews = new ArrayList<>();
        holders = new ArrayList<>();

        // The "model" extra must hold a WorkoutLandador; without it the next line throws.
        workout = (WorkoutLandador) getIntent().getSerializableExtra("model");

        // Exercise details for this day's action list; the map from getExercises is looked up by
        // vo.actionId below and in ActionAdapter.
        exerciseInfo = WorkoutManager.getInstance().loadWorkoutFromList(this, 0, workout.getWorkoutVo().getActionList()).getExercises();

        Toolbar toolbar = findViewById(R.id.action_list_toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        getSupportActionBar().setHomeAsUpIndicator(R.drawable.vector_back_intro);

        // The header keeps a fixed aspect ratio: its height is 0.747 of the screen width, so a
        // 1080 px wide screen gives (int) 806.76 = 806 px.
        RelativeLayout rlTop = findViewById(R.id.rl_top);
        ViewGroup.LayoutParams layoutParams = rlTop.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        layoutParams.height = (int) (layoutParams.width * 0.747f);
        rlTop.setLayoutParams(layoutParams);

        TextView tvLevel = findViewById(R.id.tv_level);
        tvLevel.setText(getString(R.string.level_x, String.valueOf(workout.getLevel())));
        TextView tvDay = findViewById(R.id.tv_day);
        tvDay.setText(getString(R.string.day_index, String.valueOf(workout.getDay())));
        TextView tvDuration = findViewById(R.id.tv_duration);
        // Only timed actions (unit "s") add to the total; a null unit counts as untimed. If
        // nothing is timed, the duration view is hidden.
        int duration = 0;
        // For example, actions of 30 (unit "s"), 10 (no unit) and 20 (unit "s") give a duration of
        // 50.
        for (int i = 0, size = workout.getWorkoutVo().getActionList().size(); i < size; i++) {
            ActionListVo vo = workout.getWorkoutVo().getActionList().get(i);
            ExerciseVo exerciseVo = exerciseInfo.get(vo.actionId);
            if ("s".equals(exerciseVo.unit)) {
                duration += vo.time;
            }
        }
        if (duration == 0) {
            tvDuration.setVisibility(View.GONE);
        } else {
            tvDuration.setVisibility(View.VISIBLE);
            tvDuration.setText(AppUtils.formatDuration((long) duration));
        }
        TextView tvCount = findViewById(R.id.tv_count);
        // Counts list entries, so an action that appears twice counts twice.
        tvCount.setText(String.valueOf(workout.getWorkoutVo().getActionList().size()));
        MyRecyclerView rvActions = findViewById(R.id.rv_actions);
        rvActions.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        rvActions.setScrollLocked(false);
        // The adapter reads workout and exerciseInfo, so it is attached only after both are set.
        rvActions.setAdapter(new ActionAdapter(this));

        View viewStart = findViewById(R.id.rl_start);
        viewStart.setBackgroundResource(ThemeManager.getInstance(this).getThemeDrawableId("shape_bg_btn"));
        viewStart.setOnClickListener(new WorkoutStartClickListener(this));
        TextView tvStart = findViewById(R.id.tv_start);
        tvStart.setText(getString(R.string.start).toUpperCase());

        adLayout = findViewById(R.id.ad_layout);
        // The no-argument Handler binds to this main thread's looper, so IntroWorkoutRunnable runs
        // on the UI thread 100 ms after onCreate returns.
        new Handler().postDelayed(new IntroWorkoutRunnable(this), 100);
    }

    /**
     * First stops and detaches the list's animations, then destroys the banner manager if one was
     * created, then releases both full-screen ad singletons for this activity.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        releaseResources();
        if (adManager != null) {
            adManager.destroy(this);
        }
        StartFullScreenAd.getInstance().release(this);
        WorkoutEndFullScreenAd.getInstance().release(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() != android.R.id.home) {
            return super.onOptionsItemSelected(item);
        }
        onBackKey();
        return true;
    }

    /**
     * Pauses every row animation, skipping null entries, and then the banner, before the
     * superclass pause runs.
     */
    @Override
    public void onPause() {
        if (frameViews != null) {
            for (ActionPlayer actionPlayer : frameViews) {
                if (actionPlayer != null) {
                    actionPlayer.setPaused(true);
                }
            }
        }
        if (adManager != null) {
            adManager.pause();
        }
        super.onPause();
    }

    /**
     * Mirrors onPause: resumes each animation and the banner before the superclass resume runs.
     */
    @Override
    public void onResume() {
        if (frameViews != null) {
            for (ActionPlayer actionPlayer : frameViews) {
                if (actionPlayer != null) {
                    actionPlayer.setPaused(false);
                }
            }
        }

        if (adManager != null) {
            adManager.resume();
        }
        super.onResume();
    }

    @Override
    public void initContent() {
        TAG = "IntroWorkoutActivity";
    }

    /**
     * When AppUtils.initAdFreeState returns true, nothing is built and adManager stays null.
     * Otherwise it logs an event and creates an AdManager over native banner requests that use the
     * gray banner layout, with results reported to IntroAdListener.
     */
    public final void initAds() {
        if (!AppUtils.initAdFreeState(this)) {
            AppUtils.logEvent(this, "广告统计", TAG + "-initAD");
            ADRequestList aDRequestList = new ADRequestList(new IntroAdListener(this));
            aDRequestList.addAll(AdConfig.buildBannerAds(this, R.layout.ad_native_banner_gray, 0, AdKeyConfig.getNativeAdKeys(this)));
            adManager = new AdManager(this, aDRequestList);
        }
    }

    /**
     * Stores this day's level and day under "tag_level_pos" and "tag_day_pos" before opening
     * DoWorkoutActivity with the same workout and 0.
     */
    public static void startWorkout(IntroWorkoutActivity activity) {
        app.ui2.AppUtils.putAppInt(activity, "tag_level_pos", activity.workout.getLevel());
        app.ui2.AppUtils.saveAppInt(activity, "tag_day_pos", activity.workout.getDay());
        DoWorkoutActivity.startWorkout(activity, activity.workout, 0);
    }

    /**
     * Stops each player and empties frameViews, so later pause or resume calls touch nothing.
     * Then, for each holder whose row still has a parent, it removes all children from that
     * parent, printing rather than rethrowing any exception, and empties holders. A second call
     * finds both lists empty and does nothing.
     */
    public void releaseResources() {
        if (frameViews != null) {
            for (ActionPlayer actionPlayer : frameViews) {
                if (actionPlayer != null) {
                    actionPlayer.stop(true);
                }
            }
            frameViews.clear();
        }
        if (holders != null) {
            for (ActionAdapter.ActionViewHolder actionViewHolder : holders) {
                View view = actionViewHolder.itemView;
                if (view != null && view.getParent() != null) {
                    try {
                        ((ViewGroup) view.getParent()).removeAllViews();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            holders.clear();
        }
    }

    @Override
    public void onBackKey() {
        finish();
    }

    /**
     * An inner class, so it reads the outer workout, exerciseInfo, holders and frameViews
     * directly; adapter positions index the day's action list.
     */
    public class ActionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public Activity activity;

        public ActionAdapter(Activity activity) {
            this.activity = activity;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            // Inflated with no parent, so the holder sets its own layout params.
            ActionViewHolder actionViewHolder = new ActionViewHolder(this.activity, LayoutInflater.from(this.activity).inflate(R.layout.item_action, null));
            holders.add(actionViewHolder);
            return actionViewHolder;
        }

        /**
         * Fills one row from the action at position i. The label starts as "x" plus the count, so
         * time 10 gives "x10". unitType is 0 for "s", 2 for "undefine", and 1 for null, empty or
         * any other unit. Only 0 changes the label, to the formatted duration, so types 1 and 2
         * display the same text.
         */
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
            ActionViewHolder actionViewHolder = (ActionViewHolder) viewHolder;
            ActionListVo vo = workout.getWorkoutVo().getActionList().get(i);
            ExerciseVo exerciseVo = exerciseInfo.get(vo.actionId);
            actionViewHolder.nameText.setText(exerciseVo.name);
            StringBuilder sb = new StringBuilder();
            sb.append("x");
            sb.append(vo.time);
            String text = sb.toString();
            String unit = exerciseVo.unit;
            int unitType = (unit == null || TextUtils.equals(unit, "")) ? 1 : TextUtils.equals(unit, "s") ? 0 : TextUtils.equals(unit, "undefine") ? 2 : 1;
            if (unitType == 0) {
                text = AppUtils.formatDuration((long) vo.time);
            }
            actionViewHolder.durationText.setText(text);

            if (actionViewHolder.actionPlayer != null) {
                // Swaps in this action's frames, looked up by action id, then shows the first
                // frame and unpauses, so a recycled row switches to its new animation.
                actionViewHolder.actionPlayer.frames = workout.getWorkoutVo().getFrames().get(vo.actionId);
                ActionPlayer actionPlayer = actionViewHolder.actionPlayer;
                actionPlayer.showFirstFrame();
                actionViewHolder.actionPlayer.setPaused(false);
            }
            // The listener gets this adapter and the bound position.
            actionViewHolder.rootView.setOnClickListener(new ExerciseInfoClickListener(this, i));
        }

        @Override
        public int getItemCount() {
            return workout.getWorkoutVo().getActionList().size();
        }

        @Override
        public int getItemViewType(int i) {
            // All rows use the single view type 0.
            return 0;
        }

        /**
         * Each holder builds one ActionPlayer on its image view at itemWidth × itemHeight and
         * registers it in frameViews, so the lifecycle methods reach it even after the row scrolls
         * away.
         */
        private class ActionViewHolder extends RecyclerView.ViewHolder {
            public ActionPlayer actionPlayer;
            public TextView durationText;
            public ImageView imageView;
            public TextView nameText;
            public View rootView;

            public ActionViewHolder(Context context, View itemView) {
                super(itemView);
                // Width is the full screen width, and -2 is ViewGroup.LayoutParams.WRAP_CONTENT
                // for the height.
                itemView.setLayoutParams(new ViewGroup.LayoutParams(context.getResources().getDisplayMetrics().widthPixels, -2));
                rootView = itemView;
                imageView = itemView.findViewById(R.id.iv_img);
                nameText = itemView.findViewById(R.id.tv_name);
                durationText = itemView.findViewById(R.id.tv_duration);
                actionPlayer = new ActionPlayer(IntroWorkoutActivity.this, imageView, itemWidth, itemHeight, "ActionListAdapter");
                frameViews.add(actionPlayer);
            }
        }
    }
}
