/*
 * Pre-draw hook that watches the view's rotation. On a change it records the new angle, adjusts
 * the layer type on API 19, and sets the shadow and border drawables to the negative angle so they
 * counter-rotate. It always returns true, so drawing proceeds.
 */
package unnamed;

import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;

public final class RotationPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    final ProgressTrack owner;

    public RotationPreDrawListener(ProgressTrack owner) {
        this.owner = owner;
    }

    @Override
    public final boolean onPreDraw() {
        ProgressTrack progressTrack = this.owner;
        float rotation = progressTrack.view.getRotation();
        // Nothing else runs unless the angle differs from the last recorded one, so an unchanged
        // frame costs one comparison.
        if (progressTrack.rotation != rotation) {
            progressTrack.rotation = rotation;
            // On API 19 only, a rotation that is not a multiple of 90 switches to a software layer.
            // A right-angle rotation switches back to no layer.
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT) {
                if (progressTrack.rotation % 90.0f != 0.0f) {
                    if (progressTrack.view.getLayerType() != View.LAYER_TYPE_SOFTWARE) {
                        progressTrack.view.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    }
                } else if (progressTrack.view.getLayerType() != View.LAYER_TYPE_NONE) {
                    progressTrack.view.setLayerType(View.LAYER_TYPE_NONE, null);
                }
            }
            if (progressTrack.shapeDrawable != null) {
                ShadowDrawable shadowDrawableWrapper = progressTrack.shapeDrawable;
                // Example: a view at 30 degrees gives the shadow -30; each drawable is invalidated
                // only when its stored angle differs, which avoids needless redraws.
                float f = -progressTrack.rotation;
                if (shadowDrawableWrapper.rotation != f) {
                    shadowDrawableWrapper.rotation = f;
                    shadowDrawableWrapper.invalidateSelf();
                }
            }
            if (progressTrack.borderDrawable != null) {
                BorderDrawable borderDrawable = progressTrack.borderDrawable;
                float f2 = -progressTrack.rotation;
                if (f2 != borderDrawable.rotation) {
                    borderDrawable.rotation = f2;
                    borderDrawable.invalidateSelf();
                }
            }
        }
        return true;
    }
}
