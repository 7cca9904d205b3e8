/*
 * Wraps an AnimationSet so a caller learns when its run is over. setOnFinishedListener installs a
 * listener that counts starts against ends and calls the callback only when that count returns to
 * zero.
 */
package unnamed;

import android.view.animation.Animation;
import android.view.animation.AnimationSet;

public final class AnimationSetWrapper
{
    private final AnimationSet animationSet;
    
    public AnimationSetWrapper(final AnimationSet as) {
        this.animationSet = as;
    }
    
    public final void setOnFinishedListener(final AnimationEndCallback onFinish) {
        this.animationSet.setAnimationListener(new Animation.AnimationListener() {
            private int runningCount;
            final AnimationEndCallback listener = onFinish;
            
            @Override
            public final void onAnimationStart(final Animation animation) {
                ++this.runningCount;
            }
            
            @Override
            public final void onAnimationRepeat(final Animation animation) {
            }
            
            @Override
            public final void onAnimationEnd(final Animation animation) {
                // Example: two starts then one end leave the count at 1, so nothing is called; the
                // second end brings it to 0 and passes that ending animation to the listener.
                if (--this.runningCount == 0) {
                    this.listener.onAnimationFinished(animation);
                }
            }
        });
    }
}
