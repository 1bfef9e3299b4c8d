/*
 * A WorkoutManager track callback that holds an App reference and always reports tracking as
 * enabled.
 */
package app.ui;

import app.workout.WorkoutManager;

import landador.kegelexercises.pelvicfloor.pfm.base.App;

public class AppConfigCondition implements WorkoutManager.TrackCallback {

    public final App appRef;

    public AppConfigCondition(App app) {
        this.appRef = app;
    }

    @Override
    public boolean isTrackEnabled() {
        return true;
    }
}
