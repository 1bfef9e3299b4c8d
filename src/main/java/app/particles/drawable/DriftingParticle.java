package app.particles.drawable;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;

import app.particles.RandomUtil;
import app.particles.ResourceBitmaps;

/**
 * {@link Particle} that drifts across the bounds while rotating.
 */
public class DriftingParticle extends Particle {
    public ResourceBitmaps bitmaps;
    public final Point position;
    public float angle;
    public final float speed;
    public Bitmap bitmap;
    public Matrix matrix;
    public int rotation = 0;
    /**
     * Extra rightward push per update, in [0, 1) px, kept until the next reset.
     */
    public float scale;
    public final RandomUtil random;
    public Rect bounds;
    public DriftingParticle(RandomUtil random , ResourceBitmaps bitmaps, Point position, float angle, float speed, Rect bounds , Context context ) {
        super();
        this.random = random;
        this.position = position;
        this.angle = angle;
        this.speed = speed;
        this.bitmaps = bitmaps;
        this.bounds = bounds;
        reset();
    }

    /**
     * Update the position of particle.
     * When a particle is no longer inside the bounds (with a 1px boundary) it is moved
     * back to a random point on the top edge.
     */
    @Override
    public void update(float millis) {
        // 方向
        int dx = (int)(speed * Math.cos(angle) + position.x + scale);
        // Falls by 2*speed*sin(angle), about 2 to 4 dp in pixels. The int cast drops the fraction.
        int dy = (int)(position.y + (speed * 2) * Math.sin(angle));
        angle += random.randomFloat(-25f, 25f) / 10000f;
        position.set(dx, dy);

        int width = bounds.width();
        int height =  bounds.height();
        // A respawn puts the particle at y -1, which still passes the y < -1 test. The bitmap and
        // scale are kept; only the position and angle change.
        if(position.x < -1 || position.x > width || position.y < -1 || position.y >= height){
            position.x = random.randomInt(bounds.width());
            position.y = -1;

            angle = random.randomFloat(25) / 25f * 0.1f + (float) Math.PI / 2 - 0.05f;
        }
        // One degree clockwise per update, turning about the bitmap's top-left corner before it is
        // moved to the position.
        rotation += 1;
        matrix.reset();
        matrix.postRotate(rotation);
        matrix.postTranslate(position.x,position.y);
    }

    /**
     * Picks a random bitmap and horizontal drift for the particle.
     */
    public final void reset() {
        // Also replaces the Matrix. An empty bitmap list makes get throw.
        int len = bitmaps.bitmaps.size();
        int index = (int)random.randomFloat(0, len );
        matrix = new Matrix();
        bitmap = bitmaps.bitmaps.get(index);
        // scale lies in [0, 1).
        scale = random.randomFloat(0f,10) / 10;
    }

    /**
     * Draw this particle to the given canvas with the given paint.
     */
    @Override
    public void draw(Canvas canvas, Paint paint) {
        if(bitmap == null) {
            reset();
        }
        canvas.drawBitmap(bitmap, matrix, paint);
    }
}
