/*
 * Cross-fades a button from its text label to its icon while the width animates to the button's
 * minimum width. The text fades out over the first half of the animation and the icon fades in
 * over the second half.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.text.Layout;

import com.opera.android.bar.OmnibarContextButton;

/**
 * Animates from a text to an icon.
 */
public final class IconWithTextPainter extends AnimatedContentPainter {
    final OmnibarContextButton button;

    public IconWithTextPainter(OmnibarContextButton button, Layout text, Drawable icon) {
        super(button, icon, text);
        this.button = button;
    }

    @Override
    protected final int getTargetValue() {
        return OmnibarContextButton.getMinWidth(button);
    }

    @Override
    protected final int getIconAlpha() {
        // Zero up to fraction 0.5; at 0.75 this is 2 × 0.25 × 255 = 127.5, truncated to 127.
        return (int) (2f * Math.max(0f, animator.getAnimatedFraction() - 0.5f) * 255f);
    }

    @Override
    protected final int getTextAlpha() {
        return (int) ((1f - 2f * Math.min(0.5f, animator.getAnimatedFraction())) * 255f);
    }
}
