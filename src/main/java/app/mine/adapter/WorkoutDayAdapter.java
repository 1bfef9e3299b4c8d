/*
 * Binds a list of workout days into RecyclerView rows. Each row shows the day number, a play or
 * finish icon, a duration and a progress bar or stars, and one row also shows an inline ad. The
 * constructor reads the progress start date and the ad flag, then computeCurrentPosition picks the
 * highlighted row and the ad row. onBindViewHolder reads those fields for every row. Clicks go to
 * DayClickListener and three ad listeners, which reach back through the public activity and
 * callback fields.
 */
package app.mine.adapter;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zj.lib.guidetips.ExerciseVo;
import com.cylalor.alrotor.vo.ActionListVo;
import com.cylalor.alrotor.vo.WorkoutVo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import app.ads.config.AdConfig;
import app.config.WorkoutCache;
import app.language.Languages;
import app.ui2.ThemeManager;
import app.util.AppUtils;
import app.workout.WorkoutManager;
import landador.kegelexercises.pelvicfloor.pfm.R;
import landador.kegelexercises.pelvicfloor.pfm.iap.v11.custom.BasePremiumActivity;
import landador.kegelexercises.pelvicfloor.pfm.model.UserWorkoutItem;
import landador.kegelexercises.pelvicfloor.pfm.model.WorkoutLandador;
import landador.kegelexercises.pelvicfloor.pfm.model.WorkoutRecord;

public class WorkoutDayAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Row drawn as current. It can equal kegels.size() when the final day is complete, and then no
     * row is highlighted.
     */
    public int currentPosition = 0;
    public DayCallback callback;
    /**
     * Records dated before this are ignored both for picking the current day and for counting
     * stars; the default 0 lets every record count.
     */
    public long progressDate;
    public BasePremiumActivity activity;
    public ArrayList<WorkoutLandador> kegels;
    /**
     * Completion percentage per day, index-aligned with kegels; 100 means finished, and the value
     * also sets the progress bar weight.
     */
    public ArrayList<Double> progresses;
    /**
     * Keyed by "level-day", built the same way in computeCurrentPosition and onBindViewHolder; a
     * missing key or null value means the day has no records.
     */
    public HashMap<String, UserWorkoutItem> userItems;
    /**
     * The one row that hosts adView, kept within 0..size-1 so it lands on the last row when
     * currentPosition runs past the end.
     */
    public int adPosition;
    /**
     * Only decides whether the close/back toggle button appears; the ad itself shows whenever
     * adView is non-null.
     */
    public boolean showAd;
    /**
     * Moved into whichever holder binds adPosition; null turns the ad row off.
     */
    public View adView;

    public WorkoutDayAdapter(BasePremiumActivity activity, ArrayList<WorkoutLandador> workouts, ArrayList<Double> progresses, HashMap<String, UserWorkoutItem> userItems, View adView, DayCallback callback) {
        this.activity = activity;
        this.kegels = workouts;
        this.adView = adView;
        this.callback = callback;
        this.progresses = progresses;
        this.userItems = userItems;
        progressDate = AppUtils.getPrefs(activity).getLong("progress_date", 0);
        showAd = AdConfig.getBooleanAbConfig(activity, "show_banner_ad_remove", false, WorkoutCache.getInstance().compactView);

        // Must run last, since it reads kegels, progresses, userItems and progressDate set above.
        computeCurrentPosition();

    }

    /**
     * The current day is the one holding the latest record dated on or after progressDate. It
     * moves forward when that day is complete. progresses needs one entry per landador.
     */
    public final void computeCurrentPosition() {

        int size = kegels.size();
        currentPosition = -1;
        long lastFinishDate = 0;

        for (int i = 0; i < size; i++) {
            WorkoutLandador landador = kegels.get(i);
            // Must match the userItems key format, e.g. level 2 day 5 gives "2-5".
            String key = landador.getLevel() + "-" + landador.getDay();
            if (userItems.containsKey(key) && userItems.get(key) != null) {
                ArrayList<WorkoutRecord> recordArr = userItems.get(key).getRecords(activity);
                int recordSize = recordArr.size();
                for (int j = 0; j < recordSize; j++) {
                    // Using >= means the latest date wins and a tie goes to the later day. With
                    // progressDate 200, day 0 at 100 is skipped, day 1 at 300 sets 1, and day 2
                    // also at 300 then sets 2.
                    if (recordArr.get(j).getDate() >= lastFinishDate && recordArr.get(j).getDate() >= progressDate) {
                        currentPosition = i;
                        lastFinishDate = recordArr.get(j).getDate();
                    }
                }
            }
        }

        /**
         * 已经完成，进度为100%
         */
        if (currentPosition != -1 && progresses.get(currentPosition) == 100) {
            // A finished day hands the highlight to the next day; if it was the last day, this
            // gives kegels.size().
            currentPosition++;
        }

        /**
         * 初始为第一个
         */
        if (currentPosition == -1) {
            // No record since progressDate, so the first day is current.
            currentPosition = 0;
        }

        /**
         * 到最后一个
         */
        if (currentPosition == kegels.size() - 1 && progresses.get(currentPosition).intValue() == 100) {
            // Covers the next day also being the last and finished. With 3 days, day 1 holding the
            // latest record and days 1 and 2 at 100, the position goes 1 to 2 above and to 3 here.
            currentPosition++;
        }

        /**
         * 广告位置
         */
        adPosition = currentPosition;
        // E.g. 3 days with currentPosition 3 give adPosition 2; an empty list gives -1, which
        // matches no row.
        adPosition = Math.min(adPosition, kegels.size() - 1);

    }

    @Override
    public int getItemCount() {
        return kegels.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder v, int position) {
        // Every holder comes from onCreateViewHolder, which only builds DayViewHolder.
        DayViewHolder holder = (DayViewHolder) v;
        WorkoutLandador landador = kegels.get(position);

        // Stars start hidden so only the completed-day branches below turn them on, including when
        // a holder is bound again.
        holder.star1.setVisibility(View.GONE);
        holder.star2.setVisibility(View.GONE);
        holder.star3.setVisibility(View.GONE);

        holder.titleText.setText(activity.getString(R.string.day_index, String.valueOf(landador.getDay())));

        // Truncates the Double, so 99.9 becomes 99 and does not count as finished.
        int progress = progresses.get(position).intValue();

        // Only rest days with gender value 2 take this short layout with no time or progress.
        // Other rest days use the general branch, which tries to show a duration from the day's
        // action list.
        if (landador.isRest() && WorkoutCache.getInstance().getGender(activity) == 2) {
            // 休息页的处理
            if (currentPosition == position) {
                // 当前页面
                holder.rootView.setBackgroundResource(ThemeManager.getInstance(activity).getThemeDrawableId("shape_bg"));
                holder.titleText.setTextColor(activity.getResources().getColor(R.color.white));
                if (progress == 100) {
                    holder.playIcon.setImageResource(ThemeManager.getInstance(activity).getThemeDrawableId("vector_day_finish"));
                } else {
                    holder.playIcon.setImageResource(ThemeManager.getInstance(activity).getThemeDrawableId("vector_day_rest_select"));
                }
                holder.timeLayout.setVisibility(View.GONE);
                holder.progressLayout.setVisibility(View.GONE);
                holder.restIcon.setVisibility(View.VISIBLE);
                holder.restIcon.setImageResource(R.drawable.vector_day_progress_rest_white);
            } else {
                holder.rootView.setBackgroundResource(R.drawable.shape_bg_setting_white);
                holder.titleText.setTextColor(activity.getResources().getColor(R.color.title));
                if (progress == 100) {
                    holder.playIcon.setImageResource(ThemeManager.getInstance(activity).getThemeDrawableId("vector_day_finish"));
                } else {
                    holder.playIcon.setImageResource(ThemeManager.getInstance(activity).getThemeDrawableId("vector_day_rest"));
                }
                holder.timeLayout.setVisibility(View.GONE);
                holder.progressLayout.setVisibility(View.GONE);
                holder.restIcon.setVisibility(View.VISIBLE);
                holder.restIcon.setImageResource(ThemeManager.getInstance(activity).getThemeDrawableId("vector_day_progress_rest"));
            }
        } else {
            // 其余页面的处理
            if (currentPosition == position) {
                // 当前页面
                holder.rootView.setBackgroundResource(ThemeManager.getInstance(activity).getThemeDrawableId("shape_bg"));
                holder.titleText.setTextColor(activity.getResources().getColor(R.color.white));
                if (progress == 100) {
                    holder.playIcon.setImageResource(ThemeManager.getInstance(activity).getThemeDrawableId("vector_day_finish"));
                } else {
                    holder.playIcon.setImageResource(ThemeManager.getInstance(activity).getThemeDrawableId("vector_day_play_select"));
                }
                holder.timeLayout.setVisibility(View.VISIBLE);
                holder.timeIcon.setImageResource(R.drawable.vector_duration_day_select);
                holder.timeText.setTextColor(activity.getResources().getColor(R.color.white_54));
                String key = landador.getLevel() + "-" + landador.getDay();
                // Stars need progress 100 and at least one record; a day at 100 without records
                // shows the progress bar instead.
                if (progress == 100 && userItems.containsKey(key) && userItems.get(key) != null && userItems.get(key).getRecords(activity).size() > 0) {
                    // 已完成的显示
                    holder.progressLayout.setVisibility(View.GONE);
                    int finishSize = 0;
                    int recordSize = userItems.get(key).getRecords(activity).size();
                    for (int i = 0; i < recordSize; i++) {
                        WorkoutRecord record = userItems.get(key).getRecords(activity).get(i);
                        // Only full-progress records on or after progressDate add to the count.
                        if (record.getProgress() == 100 && record.getDate() >= progressDate) {
                            finishSize++;
                        }
                    }
                    holder.star1.setVisibility(View.VISIBLE);
                    // A count of 0 is logged and, like 3 or more, reaches the default case, so it
                    // shows all three stars.
                    if (finishSize == 0) {
                        AppUtils.logEvent(activity, "WorkoutDayAdapter", "finishSize为0");
                    }
                    switch (finishSize) {
                        case 1:
                            holder.star2.setVisibility(View.GONE);
                            holder.star3.setVisibility(View.GONE);
                            break;
                        case 2:
                            holder.star2.setVisibility(View.VISIBLE);
                            holder.star3.setVisibility(View.GONE);
                            break;
                        default:
                            holder.star2.setVisibility(View.VISIBLE);
                            holder.star3.setVisibility(View.VISIBLE);
                            break;
                    }
                } else {
                    // 未完成的显示
                    holder.progressLayout.setVisibility(View.VISIBLE);
                    holder.progressLayout.setBackgroundResource(R.drawable.shape_day_progress_select);
                    holder.progressBar.setBackgroundResource(R.drawable.shape_day_progress_on_select);
                }
                // Width 0 lets the weight size the bar. The weight is 0 with no progress and at
                // least 10 otherwise, so 4 gives 10 and 60 gives 60.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT,
                        progress == 0 ? 0 : Math.max(progress, 10)
                );
                holder.progressBar.setLayoutParams(layoutParams);
                holder.restIcon.setVisibility(View.GONE);

                // 时长显示
                int seconds = 0;
                // Rest days here take their duration from the action list instead of
                // getTotalDuration.
                if (landador.isRest()) {
                    WorkoutVo workoutVo = landador.getWorkoutVo();
                    // Without an action list the row falls back to the white rest icon with no
                    // stars or bar, and seconds stays 0 so the time is hidden below.
                    if (workoutVo == null || workoutVo.getActionList() == null) {
                        Locale loc = Languages.locale;
                        AppUtils.logEvent(activity, "男性运动为空" + "-onBindViewHolder", landador.getLevel() + "-" + landador.getDay() + "-" + landador.getLevelName() + "-" + loc.getCountry().toLowerCase() + "-" + loc.getLanguage().toLowerCase());
                        holder.star1.setVisibility(View.GONE);
                        holder.star2.setVisibility(View.GONE);
                        holder.star3.setVisibility(View.GONE);
                        holder.progressLayout.setVisibility(View.GONE);
                        holder.restIcon.setVisibility(View.VISIBLE);
                        holder.restIcon.setImageResource(R.drawable.vector_day_progress_rest_white);
                    } else {
                        int size = workoutVo.getActionList().size();
                        // Only actions whose exercise unit is "s" add their time; e.g. an action
                        // of 30 in "s" and one of 10 in another unit sum to 30.
                        Map<Integer, ExerciseVo> exerciseVoMap = WorkoutManager.getInstance().loadWorkoutFromList(activity, 0, workoutVo.getActionList()).getExercises();
                        for (int i = 0; i < size; i++) {
                            ActionListVo actionListVo = workoutVo.getActionList().get(i);
                            ExerciseVo exerciseVo = exerciseVoMap.get(actionListVo.actionId);
                            if (exerciseVo != null && exerciseVo.unit.equals("s")) {
                                seconds += actionListVo.time;
                            }
                        }
                    }

                    // Zero also results when no action is timed in seconds.
                    if (seconds == 0) {
                        holder.timeLayout.setVisibility(View.GONE);
                    } else {
                        holder.timeLayout.setVisibility(View.VISIBLE);
                        holder.timeText.setText(AppUtils.formatDuration(seconds));
                    }
                } else {
                    // timeLayout was made visible above, so only the text is set.
                    holder.timeText.setText(AppUtils.formatDuration(landador.getTotalDuration()));
                }
            } else {
                // 非当前页面
                holder.rootView.setBackgroundResource(R.drawable.shape_bg_setting_white);
                holder.titleText.setTextColor(activity.getResources().getColor(R.color.title));
                // Non-current rows use three icons: finished at 100, untouched at 0, in progress
                // otherwise.
                if (progress == 100) {
                    holder.playIcon.setImageResource(ThemeManager.getInstance(activity).getThemeDrawableId("vector_day_finish"));
                } else if (progress == 0) {
                    holder.playIcon.setImageResource(ThemeManager.getInstance(activity).getThemeDrawableId("vector_day_play"));
                } else {
                    holder.playIcon.setImageResource(ThemeManager.getInstance(activity).getThemeDrawableId("vector_day_play_on"));
                }
                holder.timeLayout.setVisibility(View.VISIBLE);
                holder.timeIcon.setImageResource(R.drawable.vector_duration);
                holder.timeText.setTextColor(activity.getResources().getColor(R.color.title_54));
                String key = landador.getLevel() + "-" + landador.getDay();
                // Same star rules as the current row; only colours and drawables differ.
                if (progress == 100 && userItems.containsKey(key) && userItems.get(key) != null && userItems.get(key).getRecords(activity).size() > 0) {
                    // 已完成的显示
                    holder.progressLayout.setVisibility(View.GONE);
                    int finishSize = 0;
                    int recordSize = userItems.get(key).getRecords(activity).size();
                    for (int i = 0; i < recordSize; i++) {
                        WorkoutRecord record = userItems.get(key).getRecords(activity).get(i);
                        if (record.getProgress() == 100 && record.getDate() >= progressDate) {
                            finishSize++;
                        }
                    }
                    holder.star1.setVisibility(View.VISIBLE);
                    if (finishSize == 0) {
                        AppUtils.logEvent(activity, "WorkoutDayAdapter", "finishSize为0");
                    }
                    switch (finishSize) {
                        case 1:
                            holder.star2.setVisibility(View.GONE);
                            holder.star3.setVisibility(View.GONE);
                            break;
                        case 2:
                            holder.star2.setVisibility(View.VISIBLE);
                            holder.star3.setVisibility(View.GONE);
                            break;
                        default:
                            holder.star2.setVisibility(View.VISIBLE);
                            holder.star3.setVisibility(View.VISIBLE);
                            break;
                    }
                } else {
                    // 未完成的显示
                    holder.progressLayout.setVisibility(View.VISIBLE);
                    // Themed drawables here, where the current row uses the fixed select
                    // drawables.
                    holder.progressLayout.setBackgroundResource(ThemeManager.getInstance(activity).getThemeDrawableId("shape_day_progress"));
                    holder.progressBar.setBackgroundResource(ThemeManager.getInstance(activity).getThemeDrawableId("shape_day_progress_on"));
                }
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT,
                        progress == 0 ? 0 : Math.max(progress, 10)
                );
                holder.progressBar.setLayoutParams(layoutParams);
                holder.restIcon.setVisibility(View.GONE);

                // 时长显示
                int seconds = 0;
                if (landador.isRest()) {
                    WorkoutVo workoutVo = landador.getWorkoutVo();
                    if (workoutVo == null || workoutVo.getActionList() == null) {
                        Locale loc = Languages.locale;
                        AppUtils.logEvent(activity, "男性运动为空" + "-onBindViewHolder", landador.getLevel() + "-" + landador.getDay() + "-" + landador.getLevelName() + "-" + loc.getCountry().toLowerCase() + "-" + loc.getLanguage().toLowerCase());
                        holder.star1.setVisibility(View.GONE);
                        holder.star2.setVisibility(View.GONE);
                        holder.star3.setVisibility(View.GONE);
                        holder.progressLayout.setVisibility(View.GONE);
                        holder.restIcon.setVisibility(View.VISIBLE);
                        // Themed rest icon instead of the white one used on the current row.
                        holder.restIcon.setImageResource(ThemeManager.getInstance(activity).getThemeDrawableId("vector_day_progress_rest"));
                    } else {
                        int size = workoutVo.getActionList().size();
                        Map<Integer, ExerciseVo> exerciseVoMap = WorkoutManager.getInstance().loadWorkoutFromList(activity, 0, workoutVo.getActionList()).getExercises();
                        for (int i = 0; i < size; i++) {
                            ActionListVo actionListVo = workoutVo.getActionList().get(i);
                            ExerciseVo exerciseVo = exerciseVoMap.get(actionListVo.actionId);
                            if (exerciseVo != null && exerciseVo.unit.equals("s")) {
                                seconds += actionListVo.time;
                            }
                        }
                    }

                    if (seconds == 0) {
                        holder.timeLayout.setVisibility(View.GONE);
                    } else {
                        holder.timeLayout.setVisibility(View.VISIBLE);
                        holder.timeText.setText(AppUtils.formatDuration(seconds));
                    }
                } else {
                    holder.timeText.setText(AppUtils.formatDuration(landador.getTotalDuration()));
                }
            }
        }
        // Ad parts are hidden on every row first, so only the row at adPosition shows them.
        holder.adLayout.setVisibility(View.GONE);
        holder.adDescribe.setVisibility(View.GONE);
        holder.adButton.setVisibility(View.GONE);
        if (adView != null && position == adPosition) {
        /*
          广告处理
         */
            ViewGroup adParent = (ViewGroup) adView.getParent();
            if (adParent != null) {
                adParent.removeAllViews();
            }
            holder.adLayout.setVisibility(View.VISIBLE);
            holder.adLayout.removeAllViews();
            holder.adLayout.addView(adView);
            holder.adLayout.setBackgroundResource(R.drawable.shape_bg_setting_white);
            if (showAd) {
                holder.adButton.setVisibility(View.VISIBLE);
            }
            holder.adButton.setImageResource(R.drawable.vector_ad_close);
            // New listeners are made on each bind, and the toggle captures this holder so it acts
            // on this row.
            holder.adButton.setOnClickListener(new AdCloseToggleListener(this, holder));
            holder.removeText.setTextColor(ThemeManager.getInstance(activity).getThemeColor("theme_color"));
            holder.removeButton.setOnClickListener(new AdRemoveListener(this));
            holder.reseanText.setTextColor(ThemeManager.getInstance(activity).getThemeColor("theme_color"));
            holder.reseanButton.setOnClickListener(new AdReasonListener(this));
        }

        // Only the last row shows the bottom spacer.
        holder.space.setVisibility(position == kegels.size() - 1 ? View.VISIBLE : View.GONE);
        // The bound position is later used to index the fragment's list for the selected level,
        // not kegels.
        holder.rootView.setOnClickListener(new DayClickListener(this, position));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflated with no parent, so the layout's root params are not applied; the holder sets
        // its own.
        return new DayViewHolder(activity, LayoutInflater.from(activity).inflate(R.layout.item_level_day, null));
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so RecyclerView pools holders per row and never
        // reuses one row's holder for another.
        return position;
    }

    /**
     * Inner class so it can use the adapter's activity for theming; context only supplies display
     * metrics.
     */
    class DayViewHolder extends RecyclerView.ViewHolder {

        public View rootView;
        public ImageView playIcon;
        public TextView titleText;
        public View timeLayout;
        public ImageView timeIcon;
        public TextView timeText;
        public View progressLayout;
        public View progressBar;
        public ImageView restIcon;
        public ImageView star1;
        public ImageView star2;
        public ImageView star3;
        public View space;

        public ImageView adButton;
        public LinearLayout adLayout;
        public View adDescribe;
        public View removeButton;
        public TextView removeText;
        public View reseanButton;
        public TextView reseanText;

        public DayViewHolder(Context context, @NonNull View itemView) {
            super(itemView);
            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            // Full screen width and wrapped height, since the view was inflated with no parent.
            itemView.setLayoutParams(new ViewGroup.LayoutParams(dm.widthPixels, ViewGroup.LayoutParams.WRAP_CONTENT));
            rootView = itemView.findViewById(R.id.rl_root);
            playIcon = itemView.findViewById(R.id.iv_play);
            titleText = itemView.findViewById(R.id.tv_title);
            timeLayout = itemView.findViewById(R.id.ll_time);
            timeIcon = itemView.findViewById(R.id.iv_time);
            timeText = itemView.findViewById(R.id.tv_time);
            itemView.findViewById(R.id.rl_progress);
            progressLayout = itemView.findViewById(R.id.ll_progress);
            progressBar = itemView.findViewById(R.id.v_progress);
            restIcon = itemView.findViewById(R.id.iv_rest);
            star1 = itemView.findViewById(R.id.iv_star_1);
            star2 = itemView.findViewById(R.id.iv_star_2);
            star3 = itemView.findViewById(R.id.iv_star_3);

            adButton = itemView.findViewById(R.id.iv_ad_btn);
            adLayout = itemView.findViewById(R.id.ad_layout);
            adDescribe = itemView.findViewById(R.id.ll_ad_describe);
            removeButton = itemView.findViewById(R.id.rl_remove);
            // Backgrounds are themed once per holder; the text colours of these buttons are set at
            // bind time on the ad row.
            removeButton.setBackgroundResource(ThemeManager.getInstance(activity).getThemeDrawableId("shape_bg_ad_btn"));
            removeText = itemView.findViewById(R.id.tv_remove);
            reseanButton = itemView.findViewById(R.id.rl_resean);
            reseanButton.setBackgroundResource(ThemeManager.getInstance(activity).getThemeDrawableId("shape_bg_ad_btn"));
            reseanText = itemView.findViewById(R.id.tv_resean);

            space = itemView.findViewById(R.id.v_space);
        }

    }

    /**
     * Marker type. DayClickListener casts the callback to app.exercise.ui.DayClickListener, so any other
     * implementation fails there.
     */
    public interface DayCallback {
    }
}
