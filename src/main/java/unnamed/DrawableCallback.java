package unnamed;

import android.graphics.drawable.Drawable;

/**
 * An overlay over a view that drawables can be put on (drawn above the view's content) and
 * taken off again.
 */
interface DrawableCallback {
    void add(Drawable drawable);

    void remove(Drawable drawable);
}
