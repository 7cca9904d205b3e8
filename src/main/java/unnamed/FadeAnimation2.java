/*
 * Holds a 150 ms fade from transparent to opaque and the Transformation that receives its current
 * alpha; ImageElement.draw polls it each frame.
 */
package unnamed;

import android.view.animation.AlphaAnimation;
import android.view.animation.Transformation;

final class FadeAnimation2 {

    static final int DURATION = 150;

    final AlphaAnimation animation = new AlphaAnimation(0, 1);
    final Transformation transformation = new Transformation();

    /* package */ FadeAnimation2() {
        animation.setDuration(DURATION);
    }
}
