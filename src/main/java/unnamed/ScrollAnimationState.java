/*
 * Holds a ValueAnimator together with an int index array, both stored as given and fixed at
 * construction.
 */
package unnamed;

import android.animation.ValueAnimator;

final class ScrollAnimationState {
    final ValueAnimator animator;
    final int[] indices;

    ScrollAnimationState(int[] indices, ValueAnimator animator) {
        this.indices = indices;
        this.animator = animator;
    }
}
