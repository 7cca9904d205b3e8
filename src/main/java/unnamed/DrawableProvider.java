/*
 * Supplies a drawable that TintTypedArray.getDrawable returns ahead of loading the requested
 * resource.
 */
package unnamed;

import android.graphics.drawable.Drawable;

public interface DrawableProvider {
    Drawable getDrawable();
}
