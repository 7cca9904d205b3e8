/*
 * Callbacks for when an Animator is paused and when it is later resumed.
 */
package unnamed;

import android.animation.Animator;

interface AnimationStateListener {
    void onAnimationPause(Animator animation);

    void onAnimationResume(Animator animation);
}
