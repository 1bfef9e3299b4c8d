// Stand-in for the funny-ad overlay library (funnyad): the overlay controller. It loads no ad; message 1 (the
// 30 s timeout) or clearListener takes the overlay down.
package app.funnyad;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import app.ads.base.manager.AdLoader;
import app.particles.factory.ParticleFactory;

import com.obrobex.funnyad.effects.ParticlesView;

import java.util.List;

public class FunnyAdHelper {
    public interface ActivityHolder {
    }

    public interface AnimatorProvider {
        List<? extends ValueAnimator> createAnimators();
    }

    public final Activity activity;

    public final AnimatorProvider provider;

    public final Handler handler;

    public AdLoader adLoader;

    public View container;

    public View adView;

    public ActivityHolder listener;

    public boolean closed;

    public ParticlesView particlesView;

    public ParticleFactory flakeFactory;

    public FunnyAdHelper(Activity activity, AnimatorProvider provider) {
        this.activity = activity;
        this.provider = provider;
        this.handler = new Handler(Looper.getMainLooper(), msg -> {
            if (msg.what == 1) {
                clearListener(this.activity);
            }
            return true;
        });
    }

    public void onShow(Activity activity) {
        container = adView;
    }

    public void onAdShown() {
    }

    public void clearListener(Activity activity) {
        handler.removeCallbacksAndMessages(null);
        listener = null;
        closed = true;
        if (adView != null && adView.getParent() instanceof ViewGroup) {
            ((ViewGroup) adView.getParent()).removeView(adView);
        }
    }
}
