/*
 * Holds one block of an exercise day as five ints: restResume, the number of tense/relax repeats,
 * their lengths, and restTime. WorkoutLandador builds it from one element of a day's "actions"
 * array, and its buildActionList expands it into Actions.
 */
package landador.kegelexercises.pelvicfloor.pfm.model;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class LandadorAction implements Serializable{
    public int restResume = 0;
    public int tenseTime = 0;
    public int relaxTime = 0;
    public int rounds = 0;
    public int restTime = 0;

    public LandadorAction(){

    }

    public int getRelaxTime() {
        return relaxTime;
    }

    public int getRestResume() {
        return restResume;
    }

    public int getRestTime() {
        return restTime;
    }

    public int getRounds() {
        return rounds;
    }

    public int getTenseTime() {
        return tenseTime;
    }

    public void setRelaxTime(int relaxTime) {
        this.relaxTime = relaxTime;
    }

    public void setRestResume(int restResume) {
        this.restResume = restResume;
    }

    public void setRestTime(int restTime) {
        this.restTime = restTime;
    }

    public void setRounds(int rounds) {
        this.rounds = rounds;
    }

    public void setTenseTime(int tenseTime) {
        this.tenseTime = tenseTime;
    }

    /**
     * The repeat count is read from the key "round", not "rounds". If any of the five keys is
     * missing or not a number, all fields end as 0, including those already read. For example,
     * JSON without "restTime" still leaves restResume at 0.
     */
    public LandadorAction(JSONObject json) {
        try {
            setRestResume(json.getInt("restResume"));
            setTenseTime(json.getInt("tenseTime"));
            setRelaxTime(json.getInt("relaxTime"));
            setRounds(json.getInt("round"));
            setRestTime(json.getInt("restTime"));
        } catch (JSONException e) {
            e.printStackTrace();

            //set default
            setTenseTime(0);
            setRelaxTime(0);
            setRounds(0);
            setRestTime(0);
            setRestResume(0);
        }
    }
}
