/*
 * Cross-fades from the icon to the text label while the width animates to fit the text. The icon
 * fades out over the first half of the animation and the text fades in over the second half.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.text.Layout;

import com.opera.android.bar.OmnibarContextButton;

/**
 * Animates from an icon to a text.
 */
public final class TextWithIconPainter extends AnimatedContentPainter {
    final OmnibarContextButton button;

    public TextWithIconPainter(OmnibarContextButton button, Drawable icon, Layout text) {
        super(button, icon, text);
        this.button = button;
    }

    @Override
    protected final int getTargetValue() {
        // The first line's width plus padding on both sides, rounded up and never below the
        // minimum width. For example, a width of 40.3 with padding 8 gives ceil(40.3 + 16) = 57.
        return (int) Math.max(Math.ceil(text.getLineWidth(0) + (OmnibarContextButton.getTextPadding(button) << 1)),
                OmnibarContextButton.getMinWidth(button));
    }

    @Override
    protected final int getIconAlpha() {
        return (int) ((1f - 2f * Math.min(0.5f, animator.getAnimatedFraction())) * 255f);
    }

    @Override
    protected final int getTextAlpha() {
        return (int) (2f * Math.max(0f, animator.getAnimatedFraction() - 0.5f) * 255f);
    }
}
