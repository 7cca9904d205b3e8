/*
 * CardView that hands drawing and opacity to a CircularRevealHelper to support a circular reveal.
 * The helper draws through a CanvasPainter that calls drawSuper and isOpaqueDefault, which reach
 * the CardView's own draw and isOpaque without passing through the overrides here. onRevealStart
 * builds the helper's cache and onRevealEnd destroys it.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.CardView;

public class RoundedCardView extends CardView implements RevealAnimatable {
    private CircularRevealHelper delegate;

    @Override
    public final void onRevealStart() {
        this.delegate.buildCache();
    }

    @Override
    public final void setCircularRevealScrimColor(int color) {
        this.delegate.setOverlayColor(color);
    }

    public final void drawSuper(Canvas canvas) {
        super.draw(canvas);
    }

    public final void setOverlayDrawable(Drawable drawable) {
        this.delegate.setForeground(drawable);
    }

    @Override
    public final void setRevealInfo(RevealInfo revealInfo) {
        this.delegate.setRevealInfo(revealInfo);
    }

    @Override
    public final void onRevealEnd() {
        this.delegate.destroyCache();
    }

    @Override
    public final RevealInfo getRevealInfo() {
        return this.delegate.getRevealInfo();
    }

    @Override
    public final int getCircularRevealScrimColor() {
        // Reads the scrim color straight from the helper's overlay paint.
        return this.delegate.overlayPaint.getColor();
    }

    @Override
    public void draw(Canvas canvas) {
        // delegate is assigned only after the CardView constructor returns, so until then draw and
        // isOpaque fall back to the superclass.
        if (this.delegate != null) {
            this.delegate.draw(canvas);
        } else {
            super.draw(canvas);
        }
    }

    public final boolean isOpaqueDefault() {
        return super.isOpaque();
    }

    @Override
    public boolean isOpaque() {
        return this.delegate != null ? this.delegate.isClipping() : super.isOpaque();
    }

    protected RoundedCardView() {
        super(null);
        this.delegate = new CircularRevealHelper(this, new CanvasPainter() {
            @Override
            public final boolean isVisible() {
                // Reports the CardView's own opacity, not the clipped result from the helper.
                return isOpaqueDefault();
            }

            @Override
            public final void draw(Canvas canvas) {
                // Calling draw here would loop back into the helper, so drawSuper goes straight to
                // CardView.draw.
                drawSuper(canvas);
            }
        });
    }
}
