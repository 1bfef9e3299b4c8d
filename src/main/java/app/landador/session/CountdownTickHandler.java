package app.landador.session;

import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;

import app.tts.TtsManager2;

public class CountdownTickHandler extends Handler {
    public final ReadyFragment owner;

    public CountdownTickHandler(ReadyFragment owner){
        super();
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 6) {
            if(ReadyFragment.getCountdownText(owner) != null && owner.K() && !ReadyFragment.isActive(owner) && ReadyFragment.getCountdownText(owner).getTag() instanceof Integer) {
                try {
                    int t = (Integer) ReadyFragment.getCountdownText(owner).getTag();
                    if(t > 0) {
                        if(!ReadyFragment.isAdFree(owner))
                            TtsManager2.instance.speak(owner.l(), String.valueOf(t), true);
                        ReadyFragment.getCountdownText(owner).setText(String.valueOf(t));
                        DisplayMetrics metrics = owner.l().getResources().getDisplayMetrics();
                        ReadyFragment.animateView(owner, ReadyFragment.getCountdownText(owner), ReadyFragment.getCountdownText(owner).getTextSize(), metrics.heightPixels / 2 ).start();
                        ReadyFragment.getCountdownText(owner).setTag(--t);
                        ReadyFragment.getHandler(owner).sendEmptyMessageDelayed(6, 1000);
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
