package unnamed;

import android.graphics.drawable.Drawable;

/**
 * Round border of a button; rotation turns it against the view's own rotation
 * (RotationPreDrawListener). Nothing in the code creates one or says how it is drawn.
 */
public abstract class BorderDrawable extends Drawable {
    float rotation;
}
