/*
 * A FrameLayout whose drawing, opacity and reveal state are handed to a CircularRevealHelper,
 * created in the constructor with a painter wrapping this view. superDraw and superIsOpaque give
 * callers a way back to FrameLayout's own draw and isOpaque, which the overrides here otherwise
 * replace.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.widget.FrameLayout;

public class DelegatingFrameLayout extends FrameLayout implements RevealWidget {
    private CircularRevealHelper delegate;

    @Override
    public final boolean superIsOpaque() {
        return super.isOpaque();
    }

    @Override
    public final void buildRevealCache() {
        this.delegate.buildCache();
    }

    @Override
    public final void setTint(int color) {
        this.delegate.setOverlayColor(color);
    }

    @Override
    public final int getTint() {
        return this.delegate.overlayPaint.getColor();
    }

    @Override
    public final void superDraw(Canvas canvas) {
        super.draw(canvas);
    }

    @Override
    public final void setOverlayDrawable(Drawable drawable) {
        this.delegate.setForeground(drawable);
    }

    @Override
    public final void setRevealState(RevealInfo revealState) {
        this.delegate.setRevealInfo(revealState);
    }

    @Override
    public final RevealInfo getRevealState() {
        return this.delegate.getRevealInfo();
    }

    @Override
    public final void destroyRevealCache() {
        this.delegate.destroyCache();
    }

    @Override
    @SuppressLint({"MissingSuperCall"})
    public void draw(Canvas canvas) {
        // The helper is assigned only after super(...) returns, so draw and isOpaque fall back to
        // FrameLayout while it is still null; the other methods assume it exists.
        if (this.delegate != null) {
            this.delegate.draw(canvas);
        } else {
            super.draw(canvas);
        }
    }

    @Override
    public boolean isOpaque() {
        return this.delegate != null ? this.delegate.isClipping() : super.isOpaque();
    }

    protected DelegatingFrameLayout() {
        super(null);
        this.delegate = new CircularRevealHelper(this, new RevealWidgetPainter(this));
    }
}
