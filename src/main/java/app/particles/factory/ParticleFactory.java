package app.particles.factory;

import android.graphics.Rect;

import app.particles.drawable.Particle;

/**
 * Creates the particles animated by a
 * {@link app.particles.ParticleAnimator} within the given bounds.
 */
public interface ParticleFactory {

    /**
     * Called from ParticleAnimator's constructor. The returned array becomes its particles.
     */
    public Particle[] createParticles(Rect bounds);

}
