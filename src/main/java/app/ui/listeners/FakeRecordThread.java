/*
 * Thread that deletes the landador.db database and refills it with count made-up workout records,
 * one per day going back from today. After each save it posts a message to activity.mHandler so
 * the screen can show progress. The last record is sent with code 1, and a failed delete sends
 * only code 2.
 */
package app.ui.listeners;

import android.os.Message;

import java.util.Calendar;
import java.util.Random;

import app.util.AppUtils;
import landador.kegelexercises.pelvicfloor.pfm.activity.DeveloperOptionsActivity;
import landador.kegelexercises.pelvicfloor.pfm.model.WorkoutRecord;

/**
 * Mock运动记录
 */
public class FakeRecordThread extends Thread {
    private final int count;
    private final DeveloperOptionsActivity activity;

    public FakeRecordThread(DeveloperOptionsActivity activity, int count) {
        super();
        this.activity = activity;
        this.count = count;
    }

    @Override
    public void run() {
        // Records are written only when the delete returns true; otherwise the single code 2
        // message is the whole result.
        if (activity.deleteDatabase("landador.db")) {
            // add last first
            Calendar now = Calendar.getInstance();
            now.set(Calendar.HOUR_OF_DAY, 0);
            now.set(Calendar.MINUTE, 0);
            now.set(Calendar.SECOND, 0);
            now.set(Calendar.MILLISECOND, 0);
            // The time is set to midnight and moved one day ahead, so the first decrement in the
            // loop lands on today.
            now.add(Calendar.DAY_OF_YEAR, 1);

            for (int i = 0; i < count; i++) {
                // Each pass steps back one day. With count 3 the dates are today, yesterday and
                // the day before, each at a random hour from 0 to 22 and minute from 0 to 58.
                now.add(Calendar.DAY_OF_YEAR, -1);
                now.set(Calendar.HOUR_OF_DAY, new Random().nextInt(23));
                now.set(Calendar.MINUTE, new Random().nextInt(59));

                WorkoutRecord record = new WorkoutRecord();
                record.setDate(AppUtils.dateTimeToLong(now.getTimeInMillis()));
                // Exercise time is random from 0 to 199 and calories from 0 to 999. The added 1
                // makes level 1 to 4 and day 1 to 3.
                record.setExerciseTime((long) new Random().nextInt(200));
                record.setCalories((long) new Random().nextInt(1000));
                record.setUserId(new Random().nextInt(1));
                record.setLevel(new Random().nextInt(4) + 1);
                record.setDay(new Random().nextInt(3) + 1);
                record.setCategory(1);
                record.setTotalExercise(40);
                record.setCurrExercise(40);
                record.setProgress(100.0);

                boolean result = AppUtils.saveWorkoutRecord(activity, record);

                Message msg = Message.obtain();
                // The last pass sends code 1 instead of 0, and arg2 counts the records left, so
                // count 3 gives 2, 1 and 0. With count 0 the loop posts no message.
                msg.what = i == count - 1 ? 1 : 0;
                msg.arg1 = result ? 1 : 0;
                msg.arg2 = count - i - 1;
                msg.obj = record.getDate();
                activity.mHandler.sendMessage(msg);
            }
        } else {
            Message msg = Message.obtain();
            msg.what = 2;
            activity.mHandler.sendMessage(msg);
        }
    }


}
