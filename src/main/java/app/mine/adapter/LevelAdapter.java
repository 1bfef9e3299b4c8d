/*
 * Lays out the levels as cards between two spacer items. Each card draws its piece of a progress
 * track and a point, plus either a round progress bar when selected or title and percent text
 * otherwise. currentLevel decides which pieces are filled: levels below it are on, and the one
 * just below it closes the filled part of the track. selectedLevel, changed through
 * setSelectedLevel, picks the highlighted card and triggers a full rebind. Progress for each level
 * comes from levelProgress at the same index as levels.
 */
package app.mine.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.ui2.ThemeManager;
import landador.kegelexercises.pelvicfloor.pfm.R;
import landador.kegelexercises.pelvicfloor.pfm.model.WorkoutLandador;
import landador.kegelexercises.pelvicfloor.pfm.view.RoundProgressBar;

public class LevelAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Activity activity;
    /**
     * Count of levels drawn as reached: indices below it are on, and index currentLevel - 1 ends
     * the filled track.
     */
    public int currentLevel;
    /**
     * Level index (0-based, spacers not counted) of the highlighted card; it stays 0 until
     * setSelectedLevel runs.
     */
    public int selectedLevel;
    public LevelSelectListener listener;
    /**
     * One value per day for each level, indexed in parallel with levels; binding needs an entry
     * for every level.
     */
    public ArrayList<ArrayList<Double>> levelProgress;
    /**
     * Workouts for each level; an unselected card reads element 0 for its level number, so each
     * inner list must be non-empty.
     */
    public ArrayList<ArrayList<WorkoutLandador>> levels;

    private class LevelViewHolder extends RecyclerView.ViewHolder {
        public View itemView;
        public View levelBackground;
        public View progressEndBg;
        public View progressMidBg;
        public View progressOnEnd;
        public View progressOnMid;
        public View progressOnStart;
        public View progressOnStartEnd;
        public View progressPoint;
        public RoundProgressBar progressBar;
        public View progressStartBg;
        public TextView progressText;
        public TextView titleText;

        public LevelViewHolder(View view) {
            super(view);
            this.itemView = view;
            this.progressStartBg = view.findViewById(R.id.v_progress_bg_start);
            this.progressMidBg = view.findViewById(R.id.v_progress_bg_mid);
            this.progressEndBg = view.findViewById(R.id.v_progress_bg_end);
            this.progressOnStart = view.findViewById(R.id.v_progress_on_start);
            this.progressOnMid = view.findViewById(R.id.v_progress_on_mid);
            this.progressOnEnd = view.findViewById(R.id.v_progress_on_end);
            this.progressOnStartEnd = view.findViewById(R.id.v_progress_on_start_end);
            this.progressPoint = view.findViewById(R.id.v_progress_point);
            view.findViewById(R.id.rl_body);
            this.levelBackground = view.findViewById(R.id.rl_bg);
            this.titleText = (TextView) view.findViewById(R.id.tv_title);
            this.progressText = (TextView) view.findViewById(R.id.tv_progress);
            this.progressBar = (RoundProgressBar) view.findViewById(R.id.rpb_pregress);
        }
    }

    private class SpaceViewHolder extends RecyclerView.ViewHolder {
        public SpaceViewHolder(View view) {
            super(view);
        }
    }

    public interface LevelSelectListener {
    }

    public LevelAdapter(Activity activity2, ArrayList<ArrayList<WorkoutLandador>> arrayList, int i, ArrayList<ArrayList<Double>> arrayList2, LevelSelectListener levelSelectListener) {
        this.activity = activity2;
        this.levels = arrayList;
        this.levelProgress = arrayList2;
        this.listener = levelSelectListener;
        this.currentLevel = i;
    }

    public void setSelectedLevel(int i) {
        this.selectedLevel = i;
        // Rebinds every item because the old and the new selected cards both have to redraw.
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int i) {
        // The view type is the adapter position, so onCreateViewHolder can tell spacers from cards
        // by position alone.
        return i;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The first and the last positions are spacer items.
        if (i == 0 || i == this.levels.size() + 1) {
            return new SpaceViewHolder(LayoutInflater.from(this.activity).inflate(R.layout.item_level_space, null));
        }
        return new LevelViewHolder(LayoutInflater.from(this.activity).inflate(R.layout.item_level, null));
    }

    @Override
    public int getItemCount() {
        // Two extra positions hold the spacers; with 3 levels there are 5 items, with spacers at 0
        // and 4.
        return this.levels.size() + 2;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder yVar, int i) {
        if (yVar instanceof LevelViewHolder) {
            LevelViewHolder levelViewHolder = (LevelViewHolder) yVar;
            // Removing the leading spacer turns adapter position into a level index; position 1 is
            // level 0.
            int i2 = i - 1;
            int i3 = this.currentLevel;
            // z means this level is reached, and z2 means it is the last reached one; with
            // currentLevel 2, level 0 has only z, level 1 has both, and level 2 has neither.
            boolean z = i3 > i2;
            boolean z2 = i3 == i2 + 1;
            // The first level starts the track background, and its fill is a start cap, a single
            // start-and-end piece when it is also the last reached level (currentLevel 1), or
            // empty when it isn't reached.
            if (i2 == 0) {
                levelViewHolder.progressStartBg.setVisibility(View.VISIBLE);
                levelViewHolder.progressStartBg.setBackgroundResource(ThemeManager.getInstance(this.activity).getThemeDrawableId("shape_level_progress_bg_start"));
                levelViewHolder.progressMidBg.setVisibility(View.GONE);
                levelViewHolder.progressEndBg.setVisibility(View.GONE);
                levelViewHolder.progressOnStart.setVisibility(View.VISIBLE);
                levelViewHolder.progressOnMid.setVisibility(View.GONE);
                levelViewHolder.progressOnEnd.setVisibility(View.GONE);
                levelViewHolder.progressOnStartEnd.setVisibility(View.GONE);
                if (z2) {
                    levelViewHolder.progressOnStart.setVisibility(View.GONE);
                    levelViewHolder.progressOnStartEnd.setVisibility(View.VISIBLE);
                    levelViewHolder.progressOnStartEnd.setBackgroundResource(ThemeManager.getInstance(this.activity).getThemeDrawableId("shape_level_progress_on_start_end"));
                } else if (z) {
                    levelViewHolder.progressOnStart.setBackgroundResource(ThemeManager.getInstance(this.activity).getThemeDrawableId("shape_level_progress_on_start"));
                } else {
                    levelViewHolder.progressOnStart.setBackgroundResource(0);
                }
            } else if (i2 == this.levels.size() - 1) {
                levelViewHolder.progressStartBg.setVisibility(View.GONE);
                levelViewHolder.progressMidBg.setVisibility(View.GONE);
                levelViewHolder.progressEndBg.setVisibility(View.VISIBLE);
                levelViewHolder.progressEndBg.setBackgroundResource(ThemeManager.getInstance(this.activity).getThemeDrawableId("shape_level_progress_bg_end"));
                levelViewHolder.progressOnStart.setVisibility(View.GONE);
                levelViewHolder.progressOnMid.setVisibility(View.GONE);
                levelViewHolder.progressOnEnd.setVisibility(View.VISIBLE);
                levelViewHolder.progressOnStartEnd.setVisibility(View.GONE);
                levelViewHolder.progressOnEnd.setBackgroundResource(z ? ThemeManager.getInstance(this.activity).getThemeDrawableId("shape_level_progress_on_end") : 0);
            } else {
                levelViewHolder.progressStartBg.setVisibility(View.GONE);
                levelViewHolder.progressMidBg.setVisibility(View.VISIBLE);
                levelViewHolder.progressMidBg.setBackgroundResource(ThemeManager.getInstance(this.activity).getThemeColorId("tense_15"));
                levelViewHolder.progressEndBg.setVisibility(View.GONE);
                levelViewHolder.progressOnStart.setVisibility(View.GONE);
                levelViewHolder.progressOnMid.setVisibility(View.VISIBLE);
                levelViewHolder.progressOnEnd.setVisibility(View.GONE);
                levelViewHolder.progressOnStartEnd.setVisibility(View.GONE);
                if (z2) {
                    levelViewHolder.progressOnEnd.setVisibility(View.VISIBLE);
                    levelViewHolder.progressOnMid.setVisibility(View.GONE);
                    levelViewHolder.progressOnEnd.setBackgroundResource(ThemeManager.getInstance(this.activity).getThemeDrawableId("shape_level_progress_on_end"));
                } else if (z) {
                    levelViewHolder.progressOnMid.setBackgroundResource(ThemeManager.getInstance(this.activity).getThemeColorId("tense"));
                } else {
                    levelViewHolder.progressOnMid.setBackgroundResource(0);
                }
            }
            // The point is filled for every reached level, whatever its place on the track.
            levelViewHolder.progressPoint.setBackgroundResource(ThemeManager.getInstance(this.activity).getThemeDrawableId(z ? "shape_round_level_on" : "shape_round_level"));
            boolean z3 = i2 == this.selectedLevel;
            levelViewHolder.levelBackground.setBackgroundResource(z3 ? ThemeManager.getInstance(this.activity).getThemeDrawableId("bg_level_select") : R.drawable.bg_level);
            levelViewHolder.itemView.setOnClickListener(new LevelItemClickListener(this, i2));
            // Each day counts for at most 100; the level's progress is the share reached, in percent.
            ArrayList<Double> arrayList = this.levelProgress.get(i2);
            int size = arrayList.size();
            double d = 0.0d;
            float f = 0.0f;
            for (int i4 = 0; i4 < size; i4++) {
                d += arrayList.get(i4).doubleValue();
                f += 100.0f;
            }
            // Day values summed as a percent of 100 per day, rounded up and capped at 100, and 0
            // when there are no days. For example, days 100 and 1 give 101 / 200 = 50.5, which
            // becomes 51.
            int min = f == 0.0f ? 0 : Math.min(Double.valueOf(Math.ceil((d / ((double) f)) * 100.0d)).intValue(), 100);
            int themeColor = ThemeManager.getInstance(this.activity).getThemeColor("theme_color_34");
            // The selected card shows only the round bar and returns early, leaving its title and
            // percent views hidden and unchanged.
            if (z3) {
                levelViewHolder.progressBar.setVisibility(View.VISIBLE);
                levelViewHolder.titleText.setVisibility(View.GONE);
                levelViewHolder.progressText.setVisibility(View.GONE);
                levelViewHolder.progressBar.setProgress(min);
                return;
            }
            levelViewHolder.progressBar.setVisibility(View.GONE);
            levelViewHolder.titleText.setVisibility(View.VISIBLE);
            levelViewHolder.progressText.setVisibility(View.VISIBLE);
            // The title shows the level number from the level's first workout, not its index.
            levelViewHolder.titleText.setText(this.activity.getString(R.string.level_x, String.valueOf(this.levels.get(i2).get(0).getLevel())));
            levelViewHolder.titleText.setTextColor(themeColor);
            levelViewHolder.progressText.setTextColor(themeColor);
            levelViewHolder.progressText.setText(min + "%");
        }
    }
}
