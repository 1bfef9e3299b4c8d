/*
 * An uncaught-exception handler that records two crash signatures in preferences and then passes
 * the throwable on to the handler that was the default when this object was built. It must be
 * constructed before it is installed as the default, or it would capture itself.
 */
package app.ui;

import android.content.Context;

import app.ads.config.AdConfig;

import app.alarm.ReminderJobScheduler;

import app.ui2.AppUtils;

public class CrashHandler implements Thread.UncaughtExceptionHandler {

    public Context context;

    // 系统默认的UncaughtException处理类
    public Thread.UncaughtExceptionHandler defaultHandler;

    public CrashHandler(Context context) {
        this.context = context;
        // 获取系统默认的UncaughtException处理器
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
    }

    /**
     * 当UncaughtException发生时会转入该函数来处理
     */
    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        // Only the top throwable's own frames are scanned, not its causes. use_c is set to -1 at
        // most once, on the first frame from the Crashlytics or Fabric packages.
        StackTraceElement[] stackTrace = throwable.getStackTrace();
        for (StackTraceElement stackTraceElement : stackTrace) {
            String traceStr = "" + stackTraceElement.getClassName();
            if (traceStr.contains("com.crashlytics.android") || traceStr.contains("io.fabric.sdk.android")) {
                AdConfig.getServerConfigPrefs(context).edit().putInt("use_c", -1).apply();
                break;
            }
        }
        // String.valueOf turns a null message into the text "null", so contains never sees null.
        String throwableMessage = String.valueOf(throwable.getMessage());
        // A message naming JobStatus.getUid() sets job_crash and resets the reminder scheduler's
        // job state before the default handler runs.
        if (throwableMessage.contains("com.android.server.job.controllers.JobStatus.getUid()")) {
            AppUtils.getGlobalPrefs(context).edit().putBoolean("job_crash", true).apply();
            ReminderJobScheduler.getInstance().resetJobState();
        }
        // 系统默认的异常处理(默认情况下，系统会终止当前的异常程序)
        defaultHandler.uncaughtException(thread, throwable);
    }

}
