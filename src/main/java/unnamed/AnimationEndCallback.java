/*
 * Single-method callback that receives an Animation once it has finished.
 */
package unnamed;

import android.view.animation.Animation;

public interface AnimationEndCallback
{
    void onAnimationFinished(final Animation animation);
}
