/*
 * Keeps the day's reminder state as one JSON string in preferences and drives per-reminder jobs
 * from it. Every public operation reads the string, turns it into ReminderEntry objects with
 * parseReminders, changes the list and writes it back whole with saveReminders, so no entry is
 * held between calls. The stored object is stamped with today's date, and parseReminders discards
 * and clears a list from any other day, which resets shown flags daily. scheduleReminder also
 * schedules or cancels a ReminderJobService job keyed by the reminder id, and NotificationHelper
 * calls markReminderShown and isReminderRecentlyShown around each posted notification.
 */
package app.alarm;

import android.app.job.JobInfo;
import android.content.ComponentName;
import android.content.Context;
import android.os.Build;

import app.util.AppUtils;

import java.util.ArrayList;

import landador.kegelexercises.pelvicfloor.pfm.notification.job.ReminderJobService;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ReminderManager {

    public static ReminderManager instance;

    public static synchronized ReminderManager getInstance() {
        if (instance == null) {
            instance = new ReminderManager();
        }
        return instance;
    }

    /**
     * Removes a reminder entry by ID.
     */
    public void removeReminder(Context context, int reminderId) {
        // The list is saved even when the id is absent, which rewrites it with today's date.
        String json = app.ui2.AppUtils.getNotificationList(context);
        ArrayList<ReminderEntry> entries = parseReminders(context, json);
        ReminderEntry found = null;
        for (ReminderEntry entry : entries) {
            if (entry.id == reminderId) {
                found = entry;
                break;
            }
        }
        if (found != null) {
            entries.remove(found);
        }
        saveReminders(context, entries);
    }

    /**
     * Marks a reminder as shown with the current timestamp.
     */
    public void markReminderShown(Context context, int reminderId) {
        String json = app.ui2.AppUtils.getNotificationList(context);
        ArrayList<ReminderEntry> entries = parseReminders(context, json);
        for (ReminderEntry entry : entries) {
            if (entry.id == reminderId) {
                // Only the first entry with this id is updated; an unknown id leaves the list
                // unchanged except that it is saved again.
                entry.shown = true;
                entry.showTime = System.currentTimeMillis();
                break;
            }
        }
        saveReminders(context, entries);
    }

    /**
     * Returns entries only from a list stamped with today's date. A missing date field or
     * unparsable JSON gives an empty list, and a date mismatch also erases the stored string.
     * Entries that parse as objects are kept even with missing fields and take the defaults of
     * ReminderEntry(JSONObject).
     */
    public final ArrayList<ReminderEntry> parseReminders(Context context, String json) {
        ArrayList<ReminderEntry> result = new ArrayList<>();
        long todayStart = AppUtils.startOfToday();
        String todayStr = AppUtils.formatDate(todayStart);
        String storedDate = "";
        if (json != null && !json.equals("")) {
            try {
                JSONObject root = new JSONObject(json);
                storedDate = root.getString("date");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // 是否有效
        if (!todayStr.equals(storedDate)) {
            // Dropping a list from another day is what resets shown flags and show times once the
            // date changes.
            app.ui2.AppUtils.setNotificationList(context, "");
            json = "";
        }

        if (json != null && !json.equals("")) {
            try {
                JSONObject root = new JSONObject(json);
                JSONArray items = root.getJSONArray("reminders");
                for (int i = 0; i < items.length(); i++) {
                    JSONObject item = items.getJSONObject(i);
                    result.add(new ReminderEntry(item));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * Creates a new reminder entry with default values.
     */
    public ReminderEntry createReminder() {
        // The new entry has id -1, offset 0 and shown false until the caller fills them in.
        return new ReminderEntry();
    }

    /**
     * Schedules a reminder: saves it to the list and ensures a
     * JobScheduler alarm fires at the correct time.
     */
    public void scheduleReminder(Context context, ReminderEntry entry, long todayStart, boolean force) {
        // todayStart is compared with the stored show time. A show from today survives a
        // reschedule unless force is set, and in that case no job is created for the entry.
        String json = app.ui2.AppUtils.getNotificationList(context);
        ArrayList<ReminderEntry> entries = parseReminders(context, json);
        ReminderEntry existing = null;

        for (ReminderEntry e : entries) {
            if (e.id == entry.id) {
                existing = e;
                break;
            }
        }

        if (existing != null) {
            // Example: an entry shown at 09:00 today and rescheduled at 10:00 without force passes
            // showTime >= todayStart, so the new entry inherits shown and its job is cancelled
            // instead of re-created.
            if (existing.shown && !force && existing.showTime >= todayStart) {
                entry.shown = true;
                entry.showTime = existing.showTime;
            }
            // The old entry is removed and the passed entry is appended, so the list keeps one
            // entry per id, and it is the caller's object, not the stored one, that gets saved.
            entries.remove(existing);
        }

        ReminderJobScheduler jobScheduler = ReminderJobScheduler.getInstance();
        // When jobs are not allowed the entry is still saved, only without any job change.
        if (jobScheduler.isJobAllowed(context)) {
            try {
                if (entry.shown) {
                    jobScheduler.cancelJob(context, entry.id);
                } else {
                    // offset is seconds after the start of today. Example: offset 30,600 (08:30)
                    // checked at 08:00 gives 30,600,000 ms after midnight minus now, about
                    // 1,800,000 ms. A time already past is clamped to 0 so the job can run at
                    // once.
                    long triggerAt = AppUtils.startOfToday() + entry.offset * 1000 - System.currentTimeMillis();
                    if (triggerAt < 0) triggerAt = 0;

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        // The job id equals the reminder id, so rescheduling replaces that
                        // reminder's pending job, and cancelJob with the same id removes it.
                        JobInfo.Builder builder = new JobInfo.Builder(entry.id,
                                new ComponentName(context, ReminderJobService.class));
                        builder.setMinimumLatency(triggerAt);
                        // The deadline makes the system run the job no more than 30 minutes after
                        // its earliest allowed time.
                        builder.setOverrideDeadline(triggerAt + 30 * 60000L);
                        ((android.app.job.JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE))
                                .schedule(builder.build());
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            } catch (Error e) {
                e.printStackTrace();
            }
        }

        entries.add(entry);
        saveReminders(context, entries);
    }

    /**
     * Checks if a reminder with the given ID was shown within the last 5 minutes.
     */
    public boolean isReminderRecentlyShown(Context context, int reminderId) {
        String json = app.ui2.AppUtils.getNotificationList(context);
        ArrayList<ReminderEntry> entries = parseReminders(context, json);
        for (ReminderEntry entry : entries) {
            if (entry.id == reminderId && entry.shown) {
                // 5 * 60 * 1000 = 300,000 ms. A show exactly 300,000 ms ago no longer counts as
                // recent, and entries with shown false are ignored.
                if (System.currentTimeMillis() - entry.showTime < 5 * 60 * 1000L) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Always stamps the list with today's date, so anything written now is accepted by
     * parseReminders until the date changes.
     */
    public final void saveReminders(Context context, ArrayList<ReminderEntry> entries) {
        JSONObject root = new JSONObject();
        try {
            long todayStart = AppUtils.startOfToday();
            root.put("date", AppUtils.formatDate(todayStart));
            JSONArray array = new JSONArray();
            for (ReminderEntry entry : entries) {
                array.put(entry.toJson());
            }
            root.put("reminders", array);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String json = root.toString();
        app.ui2.AppUtils.setNotificationList(context, json);
    }

    /**
     * A non-static inner class, so each entry keeps a reference to the ReminderManager that
     * created it. Its JSON keys are id, offset, isShow and show_time.
     */
    public class ReminderEntry {
        public int id = -1;
        public int offset; // seconds of day
        public boolean shown;
        /**
         * Milliseconds from System.currentTimeMillis at the moment of showing; 0 when the entry
         * was never marked shown.
         */
        public long showTime;

        public JSONObject toJson() {
            JSONObject json = new JSONObject();
            try {
                json.put("id", id);
                json.put("offset", offset);
                json.put("isShow", shown);
                json.put("show_time", showTime);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return json;
        }

        public ReminderEntry() {
        }

        /**
         * Missing fields fall back to id -1, offset 0, not shown and show time 0.
         */
        public ReminderEntry(JSONObject json) {
            id = json.optInt("id", -1);
            offset = json.optInt("offset", 0);
            shown = json.optBoolean("isShow", false);
            showTime = json.optLong("show_time", 0);
        }
    }
}
