/*
 * Wraps a list of workout records. getRecords never returns null: when the list is missing it
 * first logs a "UserWorkoutItem" event, then creates an empty list.
 */
package landador.kegelexercises.pelvicfloor.pfm.model;

import android.content.Context;

import app.util.AppUtils;

import java.io.Serializable;
import java.util.ArrayList;

public class UserWorkoutItem implements Serializable {
    public ArrayList<WorkoutRecord> records;

    public ArrayList<WorkoutRecord> getRecords(Context context) {
        if (records==null) {
            AppUtils.logEvent(context, "UserWorkoutItem", "null");
            records = new ArrayList<>();
        }
        return records;
    }

    public void setRecords(ArrayList<WorkoutRecord> records) {
        this.records = records;
    }

    public void setIndex(int i) {}

    public void setStage(int stage) {
    }

    public void setCount(int count) {}
}
