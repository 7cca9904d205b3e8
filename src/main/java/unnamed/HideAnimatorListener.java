/*
 * Completes a fade-out by setting the target GONE once the alpha animation ends. The target then
 * stops taking layout space and touches.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

final class HideAnimatorListener extends AnimatorListenerAdapter {
    final AutoHideController owner;

    HideAnimatorListener(final AutoHideController o){
        this.owner = o;
    }
    @Override
    public final void onAnimationEnd(final Animator animation) {
        owner.target.setVisibility(View.GONE);
    }
}
