/*
 * Process-wide holder of a single java.util.Timer plus the elapsed and remaining counters that
 * CountdownTask updates on every tick; cancelTimer stops, purges and drops the timer.
 */
package app.speaker;

import java.util.Timer;

public class TickTimer {

    public static TickTimer instance;
    public Timer timer;
    public int elapsed;
    public int remaining;

    public static TickTimer getInstance() {
        if (instance == null) {
            synchronized (TickTimer.class) {
                if (instance == null) {
                    instance = new TickTimer();
                }
            }
        }

        return instance;
    }

    public final void cancelTimer() {
        if (timer != null) {
            timer.cancel();
            timer.purge();
            timer = null;
        }

    }

    /** 开始计时 */
    public void start() {
        // Cancelling first keeps at most one Timer running, while elapsed and remaining are left
        // untouched, so a restart continues from their current values.
        this.cancelTimer();
        this.timer = new Timer();
        // 计时任务，每秒一次
        this.timer.schedule(new CountdownTask(this, 1800000), 1000L, 1000L);
    }

}
