/*
 * Drives the rest countdown one second at a time. Each message 0 passes the early-return checks,
 * then adds one to the activity's elapsedEnd and lowers the first action's time by one. It posts
 * the next message 1000 ms later. When the time is already 0, it reports state 2 to the fragment's
 * callback and stops posting.
 */
package app.landador.session;

import android.os.Handler;
import android.os.Message;

import app.tts.TtsManager2;

public class RestTimerHandler extends Handler {
    
    public final RestFragment fragment;

    public RestTimerHandler(final RestFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(final Message msg) {
        // Any early return ends the chain, so whoever resumes must send message 0 again.
        if (msg.what != 0 || !fragment.isAdded() || RestFragment.isStopped(fragment) || RestFragment.isPaused(fragment)) {
            return;
        }
        try {
            ++RestFragment.getMainActivity(fragment).elapsedEnd;
            int nextSeconds = RestFragment.getNextActivity(fragment).actions.get(0).getTime();
            // With 3 left, the ticks speak 3, 2 and 1 and lower the time to 0; the fourth tick
            // lands here and finishes the rest.
            if (nextSeconds == 0) {
                if (fragment.callback != null) {
                    fragment.callback.onChanged(2);
                }
                return;
            }
            // Only 3, 2 and 1 are spoken, and only when not muted.
            if (!RestFragment.isMuted(fragment) && nextSeconds < 4) {
                TtsManager2.ManagerHolder.instance.speak(fragment.getActivity(), nextSeconds + "", true);
            }
            RestFragment.getCountdownActivity(fragment).actions.get(0).setTime(nextSeconds - 1);
            this.sendEmptyMessageDelayed(0, 1000L);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
