package unnamed;

import android.support.v4.content.ContextCompat;

/**
 * The support library's ContextCompat (colours, drawables and foreground services from a
 * context) under the name its callers use.
 */
public final class ContextColors extends ContextCompat {
    private ContextColors() {
    }
}
