package app.workout.cache;

import android.content.Context;
import android.text.TextUtils;

import app.workout.config.WorkoutConstants;
import c.d.b.c.k.d_2;
import c.d.b.c.k.f_2;
import c.d.b.c.k.h_2;
import c.d.c.n.a.n;
import c.d.c.n.a.r;
import c.d.c.n.i_2;
import alrotor.util.WorkoutUtils;

public final class RemoteConfigTask implements d_2<Void> {
    public final Context context;
    public final f_2<String> callback;

    public RemoteConfigTask(Context context, f_2<String> callback) {
        this.context = context;
        this.callback = callback;
    }

    /**
     * Runs when the fetch task completes. The task's result is not inspected, so the lookup below
     * also runs after a failed fetch.
     */
    @Override
    public void a(h_2<Void> task) {
        i_2 configSettings = c.d.c.n.h_2.b().h.b();
        if (configSettings != null) {
            WorkoutUtils.logDebug("workout fetchTimeMillis:" + ((r) configSettings).a);
            WorkoutUtils.logDebug("workout LastFetchStatus:" + ((r) configSettings).b);
        }
        // 新获取的配置写入缓存
        c.d.c.n.h_2 config = c.d.c.n.h_2.b();
        c.d.c.n.a.h_2 container = config.c_3.c();
        if (container != null && c.d.c.n.h_2.a(container, config.d.c())) {
            c.d.c.n.a.f_2 cache = config.d;
            cache.b(container);
            cache.a(container, false).a(config.b, (f_2<c.d.c.n.a.h_2>) putContainer -> {
                c.d.c.n.h_2.a(config, putContainer);
            });
        }
        // 依次从两处读取配置值，都没有时为空字符串
        String key = WorkoutConstants.CONFIG_FILE_NAME;
        n getHandler = c.d.c.n.h_2.b().g;
        String result = n.a(getHandler.a, key);
        if (result == null) {
            result = n.a(getHandler.b, key);
            if (result == null) {
                n.a(key, "String");
                result = "";
            }
        }
        // A missing value and an empty one both fall back to the HTTP fetch on a new thread. That
        // thread then calls the callback instead of this method.
        if (TextUtils.isEmpty(result)) {
            WorkoutUtils.logDebug("fireBase config is empty");
            new Thread(new RemoteConfigFetcher(this)).start();
        } else {
            // A non-empty value goes to the callback unchecked here.
            callback.a(result);
        }
    }
}
