/*
 * Animates a switch thumb by moving its position linearly from a start value to an end value as
 * the animation's interpolated time advances.
 */
package unnamed;

import android.view.animation.Animation;
import android.view.animation.Transformation;

import com.opera.android.custom_views.compat.SwitchCompat;

public final class SwitchThumbAnimation extends Animation {
    final SwitchCompat switchCompat;
    final float delta;
    final float startPosition;
    final float endPosition;

    private SwitchThumbAnimation(SwitchCompat switchCompat, float startPosition, float endPosition) {
        this.switchCompat = switchCompat;
        this.startPosition = startPosition;
        this.endPosition = endPosition;
        this.delta = endPosition - startPosition;
    }

    public SwitchThumbAnimation(SwitchCompat switchCompat, float startPosition, float endPosition, byte unused) {
        this(switchCompat, startPosition, endPosition);
    }

    protected final void applyTransformation(float interpolatedTime, Transformation t) {
        // Example: start 0.2, end 1.0 and interpolated time 0.5 pass 0.2 + 0.8 * 0.5 = 0.6 to
        // setThumbPosition.
        SwitchCompat.setThumbPosition(this.switchCompat, this.startPosition + (this.delta * interpolatedTime));
    }
}
