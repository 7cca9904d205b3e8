/*
 * Fades in the url field's highlight colour by animating its alpha from 0 to 255, and releases
 * FocusWatcher's animator reference when done.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.graphics.Color;

import com.opera.android.OmniBar;
import com.opera.android.UrlField;

final class HighlightAnimationListener extends AnimatorListenerAdapter implements ValueAnimator.AnimatorUpdateListener {
    final FocusWatcher owner;

    private HighlightAnimationListener(FocusWatcher focusWatcher) {
        super();
        this.owner = focusWatcher;
    }

    HighlightAnimationListener(FocusWatcher focusWatcher, byte b) {
       this(focusWatcher);
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        this.owner.highlightAnimator = null;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        int alpha = (Integer) animation.getAnimatedValue();
        UrlField urlField = this.owner.bar.urlField;
        int urlFieldColor = OmniBar.getUrlFieldColor(this.owner.bar);
        // The alpha byte is ORed into the field colour: for a colour with zero alpha bits, alpha
        // 128 gives 0x80 in the top byte and keeps the colour's RGB.
        urlField.setHighlightColor(Color.argb(alpha, 0, 0, 0) | urlFieldColor);
    }
}
