/*
 * Serves as both the end listener and the per-frame update callback of a ValueAnimator, moving the
 * owner's shapeDrawable value linearly by the animated fraction, while subclasses supply only the
 * target.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;

/**
 * Animates the owner's shadow size (shapeDrawable.value) from wherever it is when the first frame
 * runs to computeEndValue().
 */
abstract class AnimatedValueListener extends AnimatorListenerAdapter implements ValueAnimator.AnimatorUpdateListener {
    private final ProgressTrack owner;
    private float endValue;
    private float startValue;
    private boolean hasStartValue;

    private AnimatedValueListener(ProgressTrack owner) {
        this.owner = owner;
    }

    AnimatedValueListener(ProgressTrack owner, byte unused) {
        this(owner);
    }

    protected abstract float computeEndValue();

    public void onAnimationEnd(Animator animation) {
        this.owner.shapeDrawable.setValue(this.endValue);
        // Resetting the flag makes the next run capture a new start and ask computeEndValue again.
        this.hasStartValue = false;
    }

    public void onAnimationUpdate(ValueAnimator animation) {
        if(!this.hasStartValue) {
            this.startValue = this.owner.shapeDrawable.value;
            this.endValue = this.computeEndValue();
            this.hasStartValue = true;
        }

        float t = animation.getAnimatedFraction();
        // With start 2, end 10 and fraction 0.25, the value set is 2 + 8 × 0.25 = 4.
        this.owner.shapeDrawable.setValue(this.startValue + (this.endValue - this.startValue) * t);
    }
}
