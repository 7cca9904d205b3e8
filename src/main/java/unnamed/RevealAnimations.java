/*
 * Builds a reveal animation for a target. An ObjectAnimator moves the target's CIRCULAR_REVEAL
 * property toward a RevealInfo at the given point and radius. From Lollipop on, a platform
 * circular reveal runs with it, from the target's current radius to the new one.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Build;
import android.view.View;
import android.view.ViewAnimationUtils;

public final class RevealAnimations {
    /** Creates a circular reveal animator for the target. */
    public static Animator createRevealAnimator(RevealAnimatable target,
                    float x, float y, float radius) {
        ObjectAnimator reveal = ObjectAnimator.ofObject(target,
                CircularRevealProperty.CIRCULAR_REVEAL, ColorEvaluator.EVALUATOR, new RevealInfo(x, y, radius));

        Animator anim;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Precondition on Lollipop and later: the target must be a View with reveal info set,
            // or the call throws.
            RevealInfo initialRevealInfo = target.getRevealInfo();
            if (initialRevealInfo == null)
                throw new IllegalStateException("Caller must set a non-null RevealInfo before calling this.");

            View view = (View) target;
            Animator circularReveal = ViewAnimationUtils.createCircularReveal(view,
                    (int) x, (int) y, initialRevealInfo.radius, radius);

            AnimatorSet animSet = new AnimatorSet();
            // Both animators share one set, so a caller starts, cancels and listens to them as
            // one.
            animSet.playTogether(reveal, circularReveal);
            anim = animSet;
        } else {
            anim = reveal;
        }
        return anim;
    }
}
