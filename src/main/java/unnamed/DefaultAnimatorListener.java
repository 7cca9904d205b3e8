/*
 * HeightApplier base whose applyHeight ignores the height it is given.
 */
package unnamed;

import android.animation.Animator;

public abstract class DefaultAnimatorListener implements HeightApplier {
    @Override
    public void applyHeight(Animator animator, int height) {

    }
}
