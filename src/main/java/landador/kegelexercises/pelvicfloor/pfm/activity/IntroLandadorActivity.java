/*
 * Presents one workout taken from the "model" extra and launches it through DoLandadorActivity
 * with request code 0. A full-screen start ad is requested on create with a close listener and
 * released in onDestroy. When the launched workout returns under code 0, this screen passes
 * RESULT_OK to its own caller and finishes.
 */
package landador.kegelexercises.pelvicfloor.pfm.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.ads.fullscreen.StartFullScreenAd;
import app.mine.adapter.ExerciseAdapter;
import app.ui.listeners.IntroLandadorCloseListener;
import app.ui.listeners.IntroLandadorClickListener;
import app.ui.listeners.IntroLandadorStartClickListener;
import app.ui2.ThemeManager;
import app.util.AppUtils;

import landador.kegelexercises.pelvicfloor.pfm.R;
import landador.kegelexercises.pelvicfloor.pfm.base.BaseActivity;
import landador.kegelexercises.pelvicfloor.pfm.model.WorkoutLandador;
import landador.kegelexercises.pelvicfloor.pfm.view.MyRecyclerView;

/**
 * Shows the level, day, duration, repeat count and exercise list of the WorkoutLandador passed as
 * "model", and starts it from the start button.
 */
public class IntroLandadorActivity extends BaseActivity {

    /**
     * Read from the model extra in onCreate and passed on by startDoLandador; onCreate uses it
     * without a null check.
     */
    public WorkoutLandador workoutLandador;

    @Override
    public void initContent() {
        TAG = "IntroLandadorActivity";
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 0 is the workout opened by startDoLandador. Whatever its result, this screen
        // reports RESULT_OK and closes.
        if (requestCode == 0) {
            setResult(Activity.RESULT_OK);
            onBackKey();
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Load ad
        StartFullScreenAd.getInstance().loadAd(this, "WorkoutStartScreen", new IntroLandadorCloseListener(this));

        setStatusBar(getResources().getColor(R.color.bg_item), false);
        setContentView(R.layout.activity_intro_landador);

        workoutLandador = (WorkoutLandador) getIntent().getSerializableExtra("model");

        View backButton = findViewById(R.id.iv_back);
        backButton.setOnClickListener(new IntroLandadorClickListener(this));
        TextView levelTV = (TextView) findViewById(R.id.tv_level);
        TextView dayTV = (TextView) findViewById(R.id.tv_day);
        TextView timeTV = (TextView) findViewById(R.id.tv_duration);

        // Level and day are shown as stored, with no offset.
        levelTV.setText(getString(R.string.level_x, String.valueOf(workoutLandador.getLevel())));
        dayTV.setText(getString(R.string.day_index, String.valueOf(workoutLandador.getDay())));
        timeTV.setText(AppUtils.formatDuration(workoutLandador.getTotalDuration()));

        TextView countTV = (TextView) findViewById(R.id.tv_count);
        countTV.setText(String.valueOf(workoutLandador.getTotalRepeats()));

        MyRecyclerView exerciseList = (MyRecyclerView) findViewById(R.id.rv_exercises);
        exerciseList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        exerciseList.setScrollLocked(false);
        exerciseList.setAdapter(new ExerciseAdapter(this, workoutLandador));

        View startLayout = findViewById(R.id.rl_start);
        // The start button's background is looked up by name for the current theme.
        startLayout.setBackgroundResource(ThemeManager.getInstance(this).getThemeDrawableId("shape_bg_btn"));
        startLayout.setOnClickListener(new IntroLandadorStartClickListener(this));
        TextView startBtnTV = (TextView) findViewById(R.id.tv_start);
        // toUpperCase without an argument uses the device's default locale.
        startBtnTV.setText(getString(R.string.start).toUpperCase());
    }

    @Override
    public void onBackKey() {
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Release ad
        StartFullScreenAd.getInstance().release(this);
    }

    public void startDoLandador() {
        // Request code 0 matches the branch in onActivityResult that reports RESULT_OK and closes
        // this screen.
        DoLandadorActivity.start(this, workoutLandador, 0);
    }
}
