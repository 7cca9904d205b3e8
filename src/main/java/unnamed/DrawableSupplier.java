/*
 * Supplies a Drawable on demand; AdViewHolder uses one in place of a loaded bitmap.
 */
package unnamed;

import android.graphics.drawable.Drawable;

public interface DrawableSupplier {
    Drawable getDrawable();
}
