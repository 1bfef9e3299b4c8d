package app.workout.cache;

import android.content.Context;

import c.d.b.c.k.f_2;

public final class RemoteConfigCallback implements f_2<String> {

    public final Context context;

    public RemoteConfigCallback(Context context) {
        this.context = context;
    }

    /**
     * Replaces remoteMap. An empty or unparsable result falls back to the last saved remote
     * config.
     */
    @Override
    public void a(String result) {
        WorkoutConfig.remoteMap = WorkoutConfig.resolveRemoteConfig(context, result);
    }
}
