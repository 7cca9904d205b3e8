/*
 * Pairs an index with a random scale drawn once per instance, from 1.0 up to but not including
 * 1.6, using one Random shared by all instances.
 */
package unnamed;

import java.util.Random;

public final class JitterFactor {
    private static Random random = new Random();
    private final int index;
    private final float scale;

    public JitterFactor(int index) {
        this.index = index;
        this.scale = ((random.nextFloat() * 0.6f) + 1.0f);
    }

    public static float getScale(JitterFactor factor) {
        return factor.scale;
    }

    public static int getIndex(JitterFactor factor) {
        return factor.index;
    }
}
