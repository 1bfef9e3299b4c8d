/*
 * Drives a once-per-second countdown on a WorkoutStepFragment. Each message 6 reads the remaining
 * count stored as an Integer in the countdown view's tag, then speaks it unless muted, shows it
 * and animates it. It then decrements the tag and reposts message 6 one second later. When the
 * count has reached zero it reports onChanged(0) to the fragment's callback instead, which ends
 * the chain.
 */
package app.landador.session;

import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;

import app.tts.TtsManager2;

public class CountdownTickHandler extends Handler {
    public final WorkoutStepFragment owner;

    public CountdownTickHandler(WorkoutStepFragment owner){
        super();
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 6) {
            // A tick is dropped without being reposted when the view is null, the fragment is
            // detached or paused, or the tag is not an Integer. This stops the loop until
            // something sends message 6 again.
            if(WorkoutStepFragment.getCountdownText(owner) != null && owner.isAdded() && !WorkoutStepFragment.isPaused(owner) && WorkoutStepFragment.getCountdownText(owner).getTag() instanceof Integer) {
                try {
                    int t = (Integer) WorkoutStepFragment.getCountdownText(owner).getTag();
                    // For example, a tag of 3 shows 3, 2 and 1 on successive ticks, and the fourth
                    // tick finds 0 and reports onChanged(0) without displaying it.
                    if(t > 0) {
                        if(!WorkoutStepFragment.isMuted(owner))
                            TtsManager2.ManagerHolder.instance.speak(owner.getActivity(), String.valueOf(t), true);
                        WorkoutStepFragment.getCountdownText(owner).setText(String.valueOf(t));
                        DisplayMetrics metrics = owner.getActivity().getResources().getDisplayMetrics();
                        // The animator receives the current text size and half the screen height
                        // in pixels.
                        WorkoutStepFragment.callCreateFadeSlideAnimator(owner, WorkoutStepFragment.getCountdownText(owner), WorkoutStepFragment.getCountdownText(owner).getTextSize(), metrics.heightPixels / 2 ).start();
                        WorkoutStepFragment.getCountdownText(owner).setTag(--t);
                        WorkoutStepFragment.getHandler(owner).sendEmptyMessageDelayed(6, 1000);
                    }
                    else if(owner.callback != null)
                        owner.callback.onChanged(0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
