package unnamed;

import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.util.LruCache;

/**
 * Shares color filters between tinted drawables: one filter per color and mode, the most recently
 * used ones kept.
 */
public final class ColorFilterCache extends LruCache<Integer, PorterDuffColorFilter> {

    public ColorFilterCache() {
        super(6);
    }

    public static int cacheKey(int color, PorterDuff.Mode mode) {
        return (31 + color) * 31 + mode.hashCode();
    }
}
