/*
 * One reminder time of day with its id, convertible to and from a JSON object with the keys id,
 * hour and minute.
 */
package app.reminder.model;

import org.json.JSONException;
import org.json.JSONObject;

public class ReminderTime {
    public int id;
    public int hour, minute;

    public ReminderTime(int id, int hour, int minute) {
        this.id = id;
        this.hour = hour;
        this.minute = minute;
    }

    /**
     * If any key is missing or is not an int, all three fields fall back together to id -1 at
     * 12:00.
     */
    public ReminderTime(JSONObject remin) {
        try {
            id = remin.getInt("id");
            hour = remin.getInt("hour");
            minute = remin.getInt("minute");
        } catch (JSONException e) {
            e.printStackTrace();
            id = -1;
            hour = 12;
            minute = 0;
        }
    }

    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("id", id);
            json.put("hour", hour);
            json.put("minute", minute);
        } catch (JSONException e) {
            e.printStackTrace();
            json = new JSONObject();
        }
        return json;
    }
}
