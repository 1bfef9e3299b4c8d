/*
 * Wraps one shared static Random to give floats in a range and ints below a bound.
 */
package app.particles;

import java.util.Random;

/**
 * 随机工具类
 */
public class RandomUtil {

    public static final Random random = new Random();   //单例的

    public float randomFloat(float min, float max) {
        // Sorting the bounds lets callers pass them in either order; (25, -25) still gives a value
        // in [-25, 25).
        float m1 = Math.min(min, max);
        float m2 = Math.max(min,max);
        return m1 + randomFloat(m2 - m1);
    }

    public float randomFloat(float max) {
        return random.nextFloat() * max;
    }

    public int randomInt(int max) {
        return random.nextInt(max);
    }
}
