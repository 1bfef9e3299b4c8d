/*
 * Holds one history entry as public fields with matching getters and setters: display text (title,
 * subtitle, detail, note), a timestamp, the rest, synced and completed flags, and the
 * WorkoutLandador it refers to. No method computes or checks anything, so fields keep Java
 * defaults (null, false, 0) until set. Because the fields are public, callers may also write them
 * directly, bypassing the setters.
 */
package landador.kegelexercises.pelvicfloor.pfm.model;

import java.io.Serializable;

/**
 * Serializable holder for one history entry. Everything it references must also be serializable,
 * including the nested WorkoutLandador.
 */
public class HistoryItem implements Serializable {
    public String detail;
    public boolean rest, synced;
    public String title, subtitle, note;
    /**
     * Not transient, so default serialization writes the whole WorkoutLandador, including its
     * rounds and workoutVo fields.
     */
    public WorkoutLandador workout;
    public long timestamp;
    public boolean completed;

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public String getDetail() {
        return detail;
    }

    public WorkoutLandador getWorkout() {
        return workout;
    }

    public boolean isSynced() {
        return synced;
    }

    public boolean isRest() {
        return rest;
    }

    public boolean isCompleted() {
        return completed;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getNote() {
        return note;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setRest(boolean rest) {
        this.rest = rest;
    }

    public void setCompleted(boolean completed) {
        this.completed = completed;
    }

    public void setWorkout(WorkoutLandador workout) {
        this.workout = workout;
    }

    public void setSynced(boolean synced) {
        this.synced = synced;
    }
}
