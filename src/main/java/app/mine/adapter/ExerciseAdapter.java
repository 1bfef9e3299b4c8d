/*
 * Turns a workout's actions into a list with one row per action, showing tense and relax time as
 * the title, a theme icon and a round count. The constructor converts every action once into an
 * ExerciseItem, and binding only copies those prepared values into the row views. Changes to the
 * workout after construction therefore don't show until a new adapter is built.
 */
package app.mine.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.ui2.ThemeManager;
import app.util.StringUtils;
import landador.kegelexercises.pelvicfloor.pfm.R;
import landador.kegelexercises.pelvicfloor.pfm.model.LandadorAction;
import landador.kegelexercises.pelvicfloor.pfm.model.WorkoutLandador;

public class ExerciseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Activity activity;
    public ArrayList<ExerciseItem> items;

    private class ExerciseViewHolder extends RecyclerView.ViewHolder {
        public ImageView iconView;
        public TextView titleView;
        public TextView timesView;
        public View spaceView;

        public ExerciseViewHolder(Context context, View view) {
            super(view);
            // The row is inflated with no parent and so has no layout params, so width is set to
            // the screen width in pixels and height to wrap content (-2).
            view.setLayoutParams(new ViewGroup.LayoutParams(context.getResources().getDisplayMetrics().widthPixels, -2));
            this.iconView = (ImageView) view.findViewById(R.id.iv_img);
            this.titleView = (TextView) view.findViewById(R.id.tv_title);
            this.timesView = (TextView) view.findViewById(R.id.tv_times);
            this.spaceView = view.findViewById(R.id.v_space);
        }
    }

    /**
     * Display values for one action, computed in the adapter constructor, which overwrites the
     * empty-string defaults.
     */
    class ExerciseItem {
        public int iconRes;
        public String timesText;
        public String title = "";

        public ExerciseItem() {
            this.timesText = "";
        }
    }

    public ExerciseAdapter(Activity activity2, WorkoutLandador workoutLandador) {
        this.activity = activity2;
        this.items = new ArrayList<>();
        int size = workoutLandador.getActions().size();
        for (int i = 0; i < size; i++) {
            LandadorAction landadorAction = workoutLandador.getActions().get(i);
            ExerciseItem exerciseItem = new ExerciseItem();
            exerciseItem.title = activity2.getString(R.string.tense_and_relax_time, String.valueOf(landadorAction.getTenseTime()), String.valueOf(landadorAction.getRelaxTime()));
            // An action with a tense time of exactly 1 gets the quick-tense icon and every other
            // tense time gets the regular one; both are looked up by name in the current theme.
            exerciseItem.iconRes = landadorAction.getTenseTime() == 1 ? ThemeManager.getInstance(this.activity).getThemeDrawableId("vector_exercise_tense_quick") : ThemeManager.getInstance(this.activity).getThemeDrawableId("vector_exercise_tense");
            // Round count with an x prefix, so 10 rounds become "x10".
            exerciseItem.timesText = StringUtils.newBuilder("x").append(landadorAction.getRounds()).toString();
            this.items.add(exerciseItem);
        }
    }

    @Override
    public int getItemViewType(int i) {
        // Every position is its own view type, so RecyclerView never reuses a holder made for one
        // position at another; onCreateViewHolder ignores the type.
        return i;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        LayoutInflater from = LayoutInflater.from(this.activity);
        return new ExerciseViewHolder(this.activity, from.inflate(R.layout.item_exercise, null));
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder yVar, int i) {
        ExerciseItem exerciseItem = this.items.get(i);
        ExerciseViewHolder exerciseViewHolder = (ExerciseViewHolder) yVar;
        exerciseViewHolder.titleView.setText(exerciseItem.title);
        exerciseViewHolder.timesView.setText(exerciseItem.timesText);
        exerciseViewHolder.iconView.setImageResource(exerciseItem.iconRes);
        // Only the last row shows the space view, which leaves trailing room after the final
        // exercise.
        exerciseViewHolder.spaceView.setVisibility(i == this.items.size() - 1 ? View.VISIBLE : View.GONE);
    }
}
