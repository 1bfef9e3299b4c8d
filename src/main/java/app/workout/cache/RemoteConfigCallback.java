/*
 * Receives the remote config text and stores its parsed map in WorkoutConfig.remoteMap, falling
 * back to the saved copy when the text yields no entries.
 */
package app.workout.cache;

import android.content.Context;

import com.google.android.gms.tasks.OnSuccessListener;

public final class RemoteConfigCallback implements OnSuccessListener<String> {

    public final Context context;

    public RemoteConfigCallback(Context context) {
        this.context = context;
    }

    @Override
    public void onSuccess(String result) {
        WorkoutConfig.remoteMap = WorkoutConfig.resolveRemoteConfig(context, result);
    }
}
