/*
 * Per-block summary that WorkoutLandador.buildActionList stores in its rounds list, one Round for
 * each LandadorAction.
 */
package landador.kegelexercises.pelvicfloor.pfm.model;

import java.io.Serializable;

/**
 * In WorkoutLandador.buildActionList, restTime receives the tense time, not the rest after the block.
 */
public class Round implements Serializable {
    public int restTime;
    public int relaxTime;
    public int restResume;
    public int rounds;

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

    /**
     * restResume plus one tense-and-relax pair per round. For example, restResume 5, rounds 3,
     * restTime 2 and relaxTime 4 give 5 + 3 × (2 + 4) = 23. The LandadorAction's own restTime is
     * not stored in a Round, so it is not part of this total.
     */
    public int computeTotal() {
        return getRestResume() + getRounds() * (getRestTime() + getRelaxTime());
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
}
