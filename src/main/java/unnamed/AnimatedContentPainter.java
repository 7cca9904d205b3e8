package unnamed;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.text.Layout;

import com.opera.android.bar.OmnibarContextButton;

public abstract class AnimatedContentPainter extends OmnibarButtonAnimation {
    final OmnibarContextButton button;

    public final Drawable icon;

    public final Layout text;

    AnimatedContentPainter(OmnibarContextButton button, Drawable icon, Layout text) {
        super(button);
        this.button = button;
        // The icon is mutated so that setting its alpha below does not change other users of the
        // same drawable state.
        this.icon = icon.mutate();
        this.text = text;
    }

    @Override
    public final void draw(Canvas c) {
        final int iconAlpha = getIconAlpha();
        final int textAlpha = getTextAlpha();

        if (iconAlpha > 0) {
            // Each layer saves and restores the canvas so its translation does not shift the next
            // layer.
            int saveCount = c.save();
            // Center the icon in the button.
            c.translate((button.getWidth() - icon.getIntrinsicWidth()) / 2f, (button.getHeight() - icon.getIntrinsicHeight()) / 2f);

            icon.setAlpha(iconAlpha);
            icon.draw(c);

            c.restoreToCount(saveCount);
        }

        if (textAlpha > 0) {
            int saveCount = c.save();
            // Center the text label in the button.
            c.translate((button.getWidth() - text.getWidth()) / 2f, (button.getHeight() - text.getHeight()) / 2f);
            text.getPaint().setAlpha(textAlpha);
            text.draw(c);

            c.restoreToCount(saveCount);
        }
    }

    /**
     * Returns the alpha to use to draw the icon, derived from the animation progress.
     *
     * @return The icon alpha value, between 0 and 255.
     */
    protected abstract int getIconAlpha();

    /**
     * Returns the alpha to use to draw the text, derived from the animation progress.
     *
     * @return The text alpha value, between 0 and 255.
     */
    protected abstract int getTextAlpha();
}
