/*
 * A particle that rises from its start row while drifting left, turns one degree counterclockwise
 * on each update, and starts over when it leaves the bounds. update moves the shared Point and
 * rebuilds the matrix, and draw paints the current bitmap through that matrix. Before the first
 * update the new matrix is the identity, so the bitmap draws at the canvas origin. reset picks a
 * random bitmap from the shared ResourceBitmaps.
 */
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

public class RotatingParticle extends Particle {
    public ResourceBitmaps bitmaps;
    public final Point position;
    public float angle;
    public float speed;
    public Bitmap bitmap;
    public Matrix matrix;
    public int rotation = 0;
    public Rect bounds;
    public final RandomUtil random;
    /**
     * This is a motion term, not paint opacity. It grows by 0.02 on each update and squares into
     * the vertical step, so the rise slows and then turns into a fall. It returns to 0 on respawn.
     */
    public float alpha = 0f;
    /**
     * The constructor's starting row, which is reused as the respawn row.
     */
    public int startY;
    public RotatingParticle(RandomUtil random , ResourceBitmaps bitmaps, Point position, float angle, float speed, Rect bounds , Context context ) {
        super();
        this.random = random;
        this.position = position;
        this.angle = angle;
        this.speed = speed;
        startY = position.y;
        this.bitmaps = bitmaps;
        this.bounds = bounds;
        reset();
    }

    @Override
    public void update(float millis) {
        // Horizontal drift ignores the angle: x moves left by 0.6 times speed on every update.
        int x = (int)(position.x - speed * 0.6);
        // With angle near π/2 and speed 4, the first step rises 6 px ((4 - 0) * 1.5). At alpha 1
        // it rises 3.75 px, and past alpha of about 1.63 the term goes negative and the particle
        // sinks.
        int y = (int)(position.y - (speed * Math.sin(angle) - 1.5f * (double)alpha * (double)alpha) * 1.5);
        // The angle jitters by up to ±0.0025 rad on each update.
        angle += random.randomFloat(-25f, 25f) / 10000f;
        position.set(x, y);
        alpha += 0.02f;
        int width = bounds.width();
        int height =  bounds.height();
        if(position.x < -1 || position.x > width || position.y < -1 || position.y >= height){
            int w = bounds.width();
            // The respawn x lands in the middle 60% of the width; for w = 100 it is 20 to 79.
            position.x = (int)(random.randomInt(w) * 0.6 +  w * 0.2);
            position.y = startY;
            alpha = 0f;
            reset();
            // The new angle is π/2 - 0.05 plus [0, 0.1), close to straight up, so sin stays near
            // 1.
            angle = random.randomFloat(25) / 25f * 0.1f + (float) Math.PI / 2 - 0.05f;
        }
        // Rotating before translating pivots the spin on the bitmap's top-left corner, placed at
        // position.
        matrix.reset();
        rotation -= 1;
        matrix.postRotate(rotation);
        matrix.postTranslate(position.x, position.y);
    }

    public final void reset() {
        int len = bitmaps.bitmaps.size();
        // randomFloat(0, len) is in [0, len), so the truncated index falls inside the list.
        int index = (int)random.randomFloat(0, len );
        matrix = new Matrix();
        bitmap = bitmaps.bitmaps.get(index);
    }

    @Override
    public void draw(Canvas canvas, Paint paint) {
        if(bitmap == null) {
            reset();
        }
        canvas.drawBitmap(bitmap, matrix, paint);
    }

}
