/*
 * Supplies the particle animators shown with the funny ad. They are built once and cached on the
 * shared AdProviderBase, so later calls return the same list.
 */
package app.ads.funny;

import android.graphics.Paint;
import android.graphics.Rect;

import java.util.ArrayList;
import java.util.List;

import app.funnyad.FunnyAdHelper;
import app.particles.ParticleAnimator;
import app.particles.ParticleBitmaps;
import app.particles.factory.DustFactory;
import app.particles.factory.FlakeFactory;

public class AnimatorAdProvider implements FunnyAdHelper.AnimatorProvider {
    public final AdProviderBase provider;

    public AnimatorAdProvider(AdProviderBase adProviderBase) {
        this.provider = adProviderBase;
    }

    /**
     * Fixed timeout value of 30000 for callers of this provider.
     */
    public int getTimeout() {
        return 30000;
    }

    @Override
    public List<ParticleAnimator> createAnimators() {
        AdProviderBase base = this.provider;
        // A non-empty cached list is returned as is; a null or empty one is rebuilt from scratch.
        if (base.animators != null && !base.animators.isEmpty()) {
            return base.animators;
        }
        base.animators = new ArrayList();
        // Flag 1 is Paint.ANTI_ALIAS_FLAG; this one Paint, one bitmap set and one bounds rect are
        // shared by both animators.
        Paint paint = new Paint(1);
        // The bounds cover the whole display in pixels, for example 0,0 to 1080,2340 on a 1080 by
        // 2340 screen.
        Rect rect = new Rect(0, 0, base.context.getResources().getDisplayMetrics().widthPixels, base.context.getResources().getDisplayMetrics().heightPixels);
        ParticleBitmaps bitmaps = new ParticleBitmaps(base.context);
        ParticleAnimator particleAnimation = new ParticleAnimator(new DustFactory(base.context, bitmaps), rect, paint);
        particleAnimation.setRepeatCount(-1);
        particleAnimation.setRepeatMode(1);
        base.animators.add(particleAnimation);
        ParticleAnimator particleAnimation2 = new ParticleAnimator(new FlakeFactory(base.context, bitmaps), rect, paint);
        particleAnimation2.setRepeatCount(-1);
        particleAnimation2.setRepeatMode(1);
        base.animators.add(particleAnimation2);
        return base.animators;
    }
}
