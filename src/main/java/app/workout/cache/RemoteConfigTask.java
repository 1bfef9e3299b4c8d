/*
 * Continues a Firebase Remote Config fetch: once the fetch completes, it activates the fetched
 * values and reads the string stored under WorkoutConstants.CONFIG_FILE_NAME. A non-empty value
 * goes straight to the callback. An empty one starts RemoteConfigFetcher on a new thread, which
 * later delivers its own result to the same callback.
 */
package app.workout.cache;

import android.content.Context;
import android.text.TextUtils;

import app.workout.config.WorkoutConstants;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigInfo;
import alrotor.util.WorkoutUtils;

public final class RemoteConfigTask implements OnCompleteListener<Void> {
    public final Context context;
    public final OnSuccessListener<String> callback;

    public RemoteConfigTask(Context context, OnSuccessListener<String> callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void onComplete(Task<Void> task) {
        // This runs whether the fetch succeeded or not; the info is only logged, and activation
        // still proceeds with whatever values were fetched last.
        FirebaseRemoteConfigInfo configSettings = FirebaseRemoteConfig.getInstance().getInfo();
        if (configSettings != null) {
            WorkoutUtils.logDebug("workout fetchTimeMillis:" + configSettings.getFetchTimeMillis());
            WorkoutUtils.logDebug("workout LastFetchStatus:" + configSettings.getLastFetchStatus());
        }
        // 新获取的配置写入缓存
        final FirebaseRemoteConfig config = FirebaseRemoteConfig.getInstance();
        config.activate().addOnCompleteListener(new OnCompleteListener<Boolean>() {
            @Override
            public void onComplete(Task<Boolean> activateTask) {
                // 读取配置值，没有时为空字符串
                String key = WorkoutConstants.CONFIG_FILE_NAME;
                String result = config.getString(key);
                if (TextUtils.isEmpty(result)) {
                    WorkoutUtils.logDebug("fireBase config is empty");
                    // The fetcher reads context and callback from this task, so the callback fires
                    // later on that new thread.
                    new Thread(new RemoteConfigFetcher(RemoteConfigTask.this)).start();
                } else {
                    callback.onSuccess(result);
                }
            }
        });
    }
}
