package unnamed;

import android.graphics.drawable.Drawable;

/**
 * Shadow behind a button: value is its size, which the state animators move
 * (AnimatedValueListener); rotation turns it against the view's own rotation
 * (RotationPreDrawListener). Nothing in the code creates one or says how it is drawn.
 */
abstract class ShadowDrawable extends Drawable {
    float value;
    float rotation;

    final void setValue(float value) {
        this.value = value;
        invalidateSelf();
    }
}
