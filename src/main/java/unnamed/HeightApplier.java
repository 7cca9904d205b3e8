/*
 * Callback interface that receives an Animator and an int height to apply.
 */
package unnamed;

import android.animation.Animator;

public interface HeightApplier {
    void applyHeight(final Animator p0, final int p1);
}
