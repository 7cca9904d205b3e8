package unnamed;

import android.graphics.Canvas;
import android.text.Layout;

import com.opera.android.bar.OmnibarContextButton;

/**
 * Animates between two text layouts.
 */
public final class TwoLayoutPainter extends OmnibarButtonAnimation {
    final OmnibarContextButton button;

    public final Layout firstLayout;

    public final Layout secondLayout;

    public TwoLayoutPainter(OmnibarContextButton button, Layout firstLayout, Layout secondLayout) {
        super(button);
        this.button = button;
        this.firstLayout = firstLayout;
        this.secondLayout = secondLayout;
    }

    /**
     * Draws one layout at the given alpha, restoring the canvas afterwards.
     */
    private void drawLayer(Canvas canvas, Layout layout, int alpha) {
        int saveCount = canvas.save();

        // Center horizontally by the given layout, vertically by the first layout's height.
        canvas.translate((button.getWidth() - layout.getWidth()) / 2f, (button.getHeight() - firstLayout.getHeight()) / 2f);
        layout.getPaint().setAlpha(alpha);
        layout.draw(canvas);

        canvas.restoreToCount(saveCount);
    }

    @Override
    public final void draw(Canvas c) {
        // Layout 1 accounts for the first half of the animation.
        final int firstAlpha = (int) ((1f - 2f * Math.min(0.5f, animator.getAnimatedFraction())) * 255f);
        // Layout 2 accounts for the second half of the animation.
        final int secondAlpha = (int) (2f * Math.max(0f, animator.getAnimatedFraction() - 0.5f) * 255f);

        // Only draw layout 1 if it's visible.
        if (firstAlpha > 0) {
            drawLayer(c, firstLayout, firstAlpha);
        }
        // Only draw layout 2 if it's visible.
        if (secondAlpha > 0) {
            drawLayer(c, secondLayout, secondAlpha);
        }
    }

    @Override
    protected final int getTargetValue() {
        // Width is sized for the second layout, since that is what remains once the animation
        // ends, with the minimum width as a lower bound.
        return (int) Math.max(Math.ceil(secondLayout.getLineWidth(0) + (OmnibarContextButton.getTextPadding(button) << 1)),
                OmnibarContextButton.getMinWidth(button));
    }
}
