package app.particles.drawable;

import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * Abstract representation for a particle object.
 */
public abstract class Particle {

    /**
     * The implementations here ignore millis and move a fixed step per call.
     */
    public abstract void update(float millis);

    public abstract void draw(Canvas canvas, Paint paint);
}
