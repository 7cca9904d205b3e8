/*
 * Clears the queue's currentAnimator when that same animator ends. An animator that ends after it
 * stopped being current leaves the newer one in place.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

final class AnimationEndListener extends AnimatorListenerAdapter
{

    AnimationEndListener(AnimationQueue animationqueue)
    {
        super();
        queue = animationqueue;
    }

    public final void onAnimationEnd(Animator animator)
    {
        if(queue.currentAnimator == animator)
        {
            queue.currentAnimator = null;
        }
    }

    final AnimationQueue queue;
}
