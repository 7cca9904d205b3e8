/*
 * Drives the fade span of the omnibar's url field from a ValueAnimator that FocusWatcher starts
 * and owns. Each frame copies the animated float into the span and makes the field redraw. At the
 * end the listener releases the owner's animator reference and, if the owner is still focused,
 * removes the span from the text.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.Gravity;

import com.opera.android.OmniBar;
import com.opera.android.UrlField;

final class FadeAnimationListener2 extends AnimatorListenerAdapter implements ValueAnimator.AnimatorUpdateListener {
    final FocusWatcher owner;

    private FadeAnimationListener2(FocusWatcher focusWatcher) {
        super();
        this.owner = focusWatcher;
    }

    FadeAnimationListener2(FocusWatcher focusWatcher, byte b) {
       this(focusWatcher);
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        // Clearing this tells FocusWatcher that no fade is running.
        this.owner.fadeAnimator = null;
        if (this.owner.focused) {
            this.owner.bar.urlField.getText().removeSpan(OmniBar.getFadeSpan(this.owner.bar));
        }
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        OmniBar.getFadeSpan(this.owner.bar).animatedFraction = (Float) animation.getAnimatedValue();
        OmniBar.getFadeSpan(this.owner.bar).fraction = OmniBar.getFadeSpan(this.owner.bar).animatedFraction;
        UrlField urlField = this.owner.bar.urlField;
        int gravity = urlField.getGravity();
        // Switching to TOP and back changes the TextView's gravity twice, which makes it
        // invalidate and redraw the span at the new fraction.
        urlField.setGravity(Gravity.TOP);
        urlField.setGravity(gravity);
    }
}
