/*
 * Models one step of a session with a mutable type and countdown, and maps the type to a localized
 * label.
 */
package landador.kegelexercises.pelvicfloor.pfm.model;

import android.content.Context;

import java.io.Serializable;

import landador.kegelexercises.pelvicfloor.pfm.R;

/**
 * One timed step of a kegel session. Types: 1 tense, 2 relax, 3 rest between blocks, 4 first
 * quick tense, 5 quick tense, 6 quick relax, 7 get ready. time counts down the seconds left, while
 * duration keeps the full length.
 */
public class Action implements Serializable {
    public int type;
    public int time;
    public final int duration;

    public Action(int type, int time) {
        this.type = type;
        this.time = time;
        // duration is fixed here while setTime changes time, so the full length stays available
        // after counting down. For example, Action(1, 10) at time 3 still has duration 10.
        this.duration = time;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public int getDuration() {
        return duration;
    }

    public String getText(Context context) {
        switch (type) {
            case 1:
            case 4:
            case 5:
                return context.getString(R.string.tense);
            case 2:
            case 6:
                return context.getString(R.string.relax);
            case 3:
                return context.getString(R.string.wp_have_a_rest);
            // Type 7 and any unlisted type fall through to the ready text.
            default:
                return context.getString(R.string.wp_ready_to_go);
        }
    }
}
