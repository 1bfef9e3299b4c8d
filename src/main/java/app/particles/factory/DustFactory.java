/*
 * Builds 25 DriftingParticle objects at random points inside the bounds. Each gets a new
 * RandomUtil, all backed by the one static Random, plus an angle near π/2 and a pixel speed. All
 * of them share one ResourceBitmaps and the same Rect object.
 */
package app.particles.factory;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;

import app.ads.config.AdConfig;
import app.particles.RandomUtil;
import app.particles.ResourceBitmaps;
import app.particles.drawable.DriftingParticle;
import app.particles.drawable.Particle;

/**
 * Creates {@link DriftingParticle} objects at random points
 * within the bounds.
 */
public class DustFactory implements ParticleFactory {

    public ResourceBitmaps bitmaps;
    public Context context;

    public DustFactory(Context context , ResourceBitmaps bitmaps ) {
        this.bitmaps = bitmaps;
        this.context = context;
    }

    @Override
    public Particle[] createParticles(Rect bounds) {
        Particle[] particles = new Particle[25];
        for (int i = 0; i < particles.length; i++) {
            RandomUtil random = new RandomUtil();
            // randomInt needs a positive width and height; with zero-size bounds, Random.nextInt
            // throws.
            Point point = new Point(random.randomInt(bounds.width()), random.randomInt(bounds.height()));
            // The angle is π/2 - 0.05 plus [0, 0.1), the same formula DriftingParticle uses when
            // it respawns.
            float angle = random.randomFloat(25) / 25f * 0.1f + (float) Math.PI / 2 - 0.05f;
            // A value drawn from [2, 4) dp is converted by AdConfig.dpToPx and then halved.
            float speed = AdConfig.dpToPx(context, random.randomFloat(2f, 4f))/2;

            // The Rect is stored by reference, so the particles see any later change to it.
            Particle particle = new DriftingParticle(random, bitmaps, point, angle, speed , bounds  ,context);
            particles[i] = particle;
        }
        return particles;
    }
}
