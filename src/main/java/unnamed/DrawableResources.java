package unnamed;

import android.support.v4.content.ContextCompat;

/**
 * The support library's ContextCompat, used here to load drawables, under the name its callers
 * use.
 */
public final class DrawableResources extends ContextCompat {
    private DrawableResources() {
    }
}
