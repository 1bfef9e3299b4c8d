/*
 * Background thread that stores the result of an exercise session. It saves progress for the
 * user's gender, level and day, then builds a WorkoutRecord from the activity's counters and times
 * and saves that too. Both saves use the same progress value.
 */
package app.ui.listeners;

import app.config.WorkoutCache;
import app.util.AppUtils;
import landador.kegelexercises.pelvicfloor.pfm.activity.DoLandadorActivity;
import landador.kegelexercises.pelvicfloor.pfm.model.WorkoutRecord;

public class WorkoutSaveThread extends Thread {
    public final DoLandadorActivity activity;

    public WorkoutSaveThread(DoLandadorActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void run() {
        // Share of completed exercises in percent, capped at 100
        double progress = Math.min(100, 100.0 * (double) activity.exerciseCount / (double) activity.totalRepeats);
        // Progress example: exerciseCount 3 of totalRepeats 4 gives 75.0, and 5 of 4 is capped to
        // 100. With totalRepeats 0, a positive count gives Infinity, which is capped to 100, while
        // 0 of 0 gives NaN, which passes through min unchanged.
        app.ui2.AppUtils.saveExerciseProgress(activity, WorkoutCache.getInstance().getGender(activity), activity.workout.getLevel(), activity.workout.getDay(), activity.exerciseCount, progress);
        WorkoutRecord record = new WorkoutRecord();
        // User id, total exercise count and calories are fixed values (0, 1 and 0.0) rather than
        // taken from the activity.
        record.setUserId(0);
        record.setDate(AppUtils.dateTimeToLong(activity.startTime));
        // elapsedStart goes into exercise time and elapsedEnd into rest time.
        record.setExerciseTime(activity.elapsedStart);
        record.setRestTime(activity.elapsedEnd);
        record.setLevel(activity.workout.getLevel());
        record.setDay(activity.workout.getDay());
        record.setTotalExerciseCount(1);
        record.setCurrExercise(activity.exerciseCount);
        record.setTotalExercise(activity.totalRepeats);
        record.setCalories(0.0);
        record.setProgress(progress);
        AppUtils.saveWorkoutRecord(activity, record);
    }
}
