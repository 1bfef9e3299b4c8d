/*
 * Runs on each TickTimer tick: it advances the shared elapsed count, recomputes remaining as
 * maxCount minus elapsed, and posts both as an IntSetting on the default EventBus; once elapsed
 * passes maxCount it cancels the owner's timer instead.
 */
package app.speaker;

import java.util.TimerTask;

import app.core.config.IntSetting;
import org.greenrobot.eventbus.EventBus;

/**
 * 计时任务，每次执行计数加一并发送计时事件
 */
public class CountdownTask extends TimerTask {

    public final int maxCount;

    public CountdownTask(TickTimer timer, int maxCount) {
        this.owner =timer;
        this.maxCount = maxCount;
    }
    public final TickTimer owner;
    @Override
    public void run() {
        ++owner.elapsed;
        if (owner.elapsed <= this.maxCount) {
            owner.remaining = this.maxCount - owner.elapsed;
            EventBus.getDefault().post(new IntSetting(owner.elapsed, owner.remaining));
        } else {
            owner.cancelTimer();
        }

    }
}
