/*
 * A single shared helper that fetches the system Vibrator on first use, caches it, and uses it
 * either to vibrate for a given length or to cancel the current vibration.
 */
package app.ui2;

import android.content.Context;
import android.os.Vibrator;

public class VibrationHelper {

    public static VibrationHelper instance;

    public static synchronized VibrationHelper getInstance() {
        if (instance == null) {
            instance = new VibrationHelper();
        }
        return instance;
    }

    public Vibrator vibrator;

    public void cancelVibration(Context context) {
        if (vibrator == null) {
            // The first call's context supplies the service; if none is available the field stays
            // null and the call does nothing.
            vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        }
        if (vibrator != null) {
            vibrator.cancel();
        }
    }

    public void vibrate(Context context, int duration) {
        if (vibrator == null) {
            vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        }
        if (vibrator != null) {
            // The duration is in milliseconds, as vibrate(long) expects; the int widens to long.
            vibrator.vibrate(duration);
        }
    }
}
