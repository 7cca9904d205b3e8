/*
 * Collects scroll animation steps. Each added animator is wrapped with its int array into a
 * ScrollAnimationState and appended to nodes. It also gets the shared end listener, which clears
 * currentAnimator when it finishes.
 */
package unnamed;

import android.animation.Animator;
import android.animation.ValueAnimator;

import java.util.ArrayList;

public final class AnimationQueue
{
    final ArrayList<ScrollAnimationState> nodes;
    ScrollAnimationState current;
    ValueAnimator currentAnimator;
    private final Animator.AnimatorListener listener;

    public AnimationQueue()
    {
        nodes = new ArrayList<ScrollAnimationState>();
        current = null;
        currentAnimator = null;
        listener = new AnimationEndListener(this);
    }

    public final void addAnimator(int ai[], ValueAnimator valueanimator)
    {
        ScrollAnimationState scrollanimationstate = new ScrollAnimationState(ai, valueanimator);
        valueanimator.addListener(listener);
        nodes.add(scrollanimationstate);
    }

}
