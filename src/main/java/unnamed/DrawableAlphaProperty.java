package unnamed;

import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.Property;

import java.util.WeakHashMap;

/**
 * Alpha property for drawables. Below KitKat, where Drawable.getAlpha
 * is not available, the last alpha set through this property is cached
 * and returned, defaulting to 255.
 *
 * NOTE: Use ALPHA, the only instance.
 */
public final class DrawableAlphaProperty extends Property<Drawable, Integer> {

    /**
     * A single shared instance, so every caller uses the same alpha cache.
     */
    public static final Property<Drawable, Integer> ALPHA = new DrawableAlphaProperty();

    /**
     * Weak keys let cached drawables be garbage collected.
     */
    private final WeakHashMap<Drawable, Integer> alphaCache;

    private DrawableAlphaProperty() {
        super(Integer.class, "drawableAlphaCompat");
        alphaCache = new WeakHashMap<>();
    }

    @Override
    public Integer get(Drawable drawable) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            return drawable.getAlpha();
        }
        else {
            if (alphaCache.containsKey(drawable)) {
                return alphaCache.get(drawable);
            }
            else {
                // Drawables never set through this property report fully opaque.
                return 255;
            }
        }
    }

    @Override
    public void set(Drawable d, Integer alpha) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            // Caching happens before setAlpha, so get returns the value even when the drawable's
            // own alpha changes later.
            alphaCache.put(d, alpha);
        }
        d.setAlpha(alpha);
    }
}
