/*
 * Contract for turning a bitmap into a drawable within a given context.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

public interface BadgeRenderer {
    Drawable render(Context context, Bitmap bitmap);
}
