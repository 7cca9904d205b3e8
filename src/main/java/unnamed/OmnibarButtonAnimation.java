/*
 * Drives a single 0-to-1 float animation for an OmnibarContextButton as an overlay layer. onStart
 * applies the bounce interpolator and the button's duration, registers this object as both end and
 * update listener, then starts the animator; onStop jumps it to its end. On every frame the button
 * is redrawn. Once the fraction reaches one half, the button's icon switcher is switched to the
 * subclass's getTargetValue, at most once per instance. The end callback hands control back
 * through OmnibarContextButton.finishAnimation.
 */
package unnamed;

import android.animation.Animator;
import android.animation.ValueAnimator;

import com.opera.android.bar.OmnibarContextButton;

public abstract class OmnibarButtonAnimation implements Animator.AnimatorListener, ValueAnimator.AnimatorUpdateListener, OverlayLayer {
    final OmnibarContextButton button;
    final ValueAnimator animator;
    private boolean halfwayReached;

    OmnibarButtonAnimation(OmnibarContextButton button) {
        this.button = button;
        this.animator = ValueAnimator.ofFloat(0f, 1f);
    }

    OmnibarButtonAnimation(OmnibarContextButton button, byte b) {
        this(button);
    }

    @Override
    public final void onStart() {
        this.animator.setInterpolator(Interpolators2.bounce);
        this.animator.setDuration(OmnibarContextButton.getAnimationDuration(this.button));
        // Listeners are added on each call, so onStart is expected once per instance; a second
        // call would deliver every callback twice.
        this.animator.addListener(this);
        this.animator.addUpdateListener(this);
        this.animator.start();
    }

    @Override
    public final void onStop() {
        this.animator.end();
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        OmnibarContextButton.finishAnimation(this.button);
    }

    protected abstract int getTargetValue();

    @Override
    public void onAnimationStart(Animator animation) {

    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // While the switcher is null, halfwayReached stays false and the switch is retried on
        // later frames. The null check also covers the second lookup below.
        if (!this.halfwayReached && animation.getAnimatedFraction() >= 0.5 && OmnibarContextButton.getIconSwitcher(this.button) != null) {
            this.halfwayReached = true;
            OmnibarContextButton.getIconSwitcher(this.button).switchTo(this.getTargetValue());
        }
        this.button.invalidate();
    }
}
