/*
 * A ValueAnimator that runs from 0 to 1 over 1024 ms and carries a paint and a particle array,
 * which the given factory builds once for the given bounds.
 */
package app.particles;

import android.animation.ValueAnimator;
import android.graphics.Paint;
import android.graphics.Rect;

import app.particles.drawable.Particle;
import app.particles.factory.ParticleFactory;

public class ParticleAnimator extends ValueAnimator {

    public Particle[] particles;
    public Paint paint;

    public ParticleAnimator(ParticleFactory factory, Rect bounds, Paint paint) {
        super();

        setFloatValues(0f, 1f);
        setDuration(1024L);

        this.paint = paint;
        // The factory is called only here, so the particles keep the bounds passed at
        // construction.
        this.particles = factory.createParticles(bounds);
    }
}
