/*
 * Builds 8 RotatingParticle objects that start on the bottom row, with y equal to the bounds
 * height, at an x within the middle 60% of the width. They share one ResourceBitmaps and Rect. The
 * angle formula matches RotatingParticle's respawn, so first launches behave like later ones.
 */
package app.particles.factory;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;

import app.ads.config.AdConfig;
import app.particles.RandomUtil;
import app.particles.ResourceBitmaps;
import app.particles.drawable.Particle;
import app.particles.drawable.RotatingParticle;

/**
 * Creates {@link RotatingParticle} objects starting at the bottom
 * edge of the bounds.
 */
public class FlakeFactory implements ParticleFactory {

    public ResourceBitmaps bitmaps;
    public Context context;

    public FlakeFactory(Context context , ResourceBitmaps bitmaps) {
        this.bitmaps = bitmaps;

        this.context = context;
    }

    @Override
    public Particle[] createParticles(Rect bounds) {
        Particle[] particles = new Particle[8];

        for (int i = 0; i < particles.length; i++) {
            RandomUtil random = new RandomUtil();
            // For a width of 200 this gives 40 to 159, which becomes the point's x.
            double top = random.randomInt(bounds.width()) * 0.6 + bounds.width() * 0.2;

            // RotatingParticle records this y as startY and returns to it on every respawn;
            // zero-width bounds make randomInt throw.
            Point point = new Point((int) top, bounds.height());
            float angle = random.randomFloat(25) / 25f * 0.1f + (float) Math.PI / 2 - 0.05f;
            float speed = AdConfig.dpToPx(context, random.randomFloat(2f, 4f))/2;

            Particle particle = new RotatingParticle( random ,bitmaps, point, angle, speed , bounds,context);
            particles[i] = particle;
        }
        return particles;
    }
}
