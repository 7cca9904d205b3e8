/*
 * Tracks the url field's focus and selection, and on each change animates the omnibar's fade span
 * and the text highlight colour. animateFocus is the only entry point. It starts ValueAnimators
 * whose listeners write back into this object's fields: they clear the animator references when
 * they end, and they read focused to decide whether to drop the span.
 */
package unnamed;

import android.animation.ValueAnimator;

import com.opera.android.OmniBar;

public final class FocusWatcher {
    boolean focused;
    ValueAnimator fadeAnimator;
    ValueAnimator highlightAnimator;
    private boolean selected;
    final OmniBar bar;
    private int lastMode;

    private FocusWatcher(OmniBar omniBar) {
        this.bar = omniBar;
        this.focused = false;
        this.selected = false;
        this.lastMode = Defaults.DEFAULT;
    }

    public FocusWatcher(OmniBar omniBar, byte b) {
       this(omniBar);
    }

    public final void animateFocus(boolean hasFocus, boolean hasSelection) {
        // Repeated calls with the same focus, selection and url mode do nothing, so callers can
        // invoke this on every event.
        if (hasFocus != this.focused || hasSelection != this.selected || this.bar.urlMode != this.lastMode) {
            float currentValue = OmniBar.getFadeSpan(this.bar).fraction;
            // Starting from the span's current fraction lets a reversal in mid-fade continue
            // smoothly, e.g. from 0.4 back to 0.
            float newValue = (hasFocus && hasSelection) ? 1 : 0;
            if (currentValue != newValue) {
                // Cancel before replacing the animator. The old listener's end callback sets
                // fadeAnimator to null, so cancelling later would drop the new reference.
                if (this.fadeAnimator != null) {
                    this.fadeAnimator.cancel();
                }
                FadeAnimationListener2 fadeListener = new FadeAnimationListener2(this, (byte) 0);
                this.fadeAnimator = ValueAnimator.ofFloat(currentValue, newValue);
                this.fadeAnimator.setInterpolator(Interpolators2.bounce);
                this.fadeAnimator.setDuration(OmniBar.getAnimDuration(this.bar));
                this.fadeAnimator.addUpdateListener(fadeListener);
                this.fadeAnimator.addListener(fadeListener);
                this.fadeAnimator.start();
            }
            if (hasFocus && !this.focused) {
                if (this.highlightAnimator != null) {
                    this.highlightAnimator.cancel();
                }
                HighlightAnimationListener highlightListener = new HighlightAnimationListener(this, (byte) 0);
                this.bar.urlField.setHighlightColor(OmniBar.getUrlFieldColor(this.bar));
                this.highlightAnimator = ValueAnimator.ofInt(0, 255);
                this.highlightAnimator.setInterpolator(Interpolators2.linear);
                this.highlightAnimator.setDuration(100);
                // With a selection, the highlight waits one fade duration, so it appears after the
                // fade.
                if (hasSelection) {
                    this.highlightAnimator.setStartDelay(OmniBar.getAnimDuration(this.bar));
                }
                this.highlightAnimator.addUpdateListener(highlightListener);
                this.highlightAnimator.addListener(highlightListener);
                this.highlightAnimator.start();
            }
            this.focused = hasFocus;
            this.selected = hasSelection;
            this.lastMode = this.bar.urlMode;
        }
    }
}
