/*
 * Groups one day's workout records and totals their time. records is created empty on first access
 * when null, so getRecords never returns null.
 */
package landador.kegelexercises.pelvicfloor.pfm.model;

import java.io.Serializable;
import java.util.ArrayList;

public class UserDayItem implements Serializable {
    public int day;
    public ArrayList<WorkoutRecord> records;

    public int getDay() {
        return day;
    }

    public ArrayList<WorkoutRecord> getRecords() {
        if (records==null) {
            records = new ArrayList<>();
        }
        return records;
    }

    /**
     * Sums each record's exercise plus rest time. For example, records of 300+60 and 200+40 give
     * 600, and no records give 0.
     */
    public long getTotalDuration() {
        long result = 0;
        if (records==null) {
            records = new ArrayList<>();
        }
        for (int i=0;i<records.size();i++) {
            result += records.get(i).getTotalDuration();
        }
        return result;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public void setRecords(ArrayList<WorkoutRecord> records) {
        this.records = records;
    }
}
