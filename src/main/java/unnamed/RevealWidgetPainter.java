package unnamed;

import android.graphics.Canvas;

/**
 * Gives CircularRevealHelper a reveal widget's own drawing and opacity, past the widget's
 * overridden draw and isOpaque.
 */
final class RevealWidgetPainter implements CanvasPainter {
    private final RevealWidget widget;

    RevealWidgetPainter(RevealWidget widget) {
        this.widget = widget;
    }

    @Override
    public final boolean isVisible() {
        return widget.superIsOpaque();
    }

    @Override
    public final void draw(Canvas canvas) {
        widget.superDraw(canvas);
    }
}
