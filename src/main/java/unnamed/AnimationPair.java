/*
 * Holds the fade-in and fade-out of one cross-fade so both can be cancelled together.
 */
package unnamed;

import android.view.animation.Animation;

final class AnimationPair {
    public final Animation fadeIn;
    public final Animation fadeOut;

    AnimationPair(Animation in, Animation out) {
        this.fadeIn = in;
        this.fadeOut = out;
    }
}
