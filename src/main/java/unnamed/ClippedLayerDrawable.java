/*
 * Layer drawable that can draw the band above clipTop from a separate copy of the original
 * drawable, while everything from clipTop down comes from the normal layer. Callers change
 * clippedDrawable to style only that top band.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;

public final class ClippedLayerDrawable extends LayerDrawable {
    public Drawable clippedDrawable;
    public int clipTop;

    public ClippedLayerDrawable(Drawable orig) {
        super(new Drawable[] { orig });
        // Requires orig to have a constant state; mutating the copy keeps changes to it from
        // reaching drawables that share that state.
        this.clippedDrawable = orig.getConstantState().newDrawable().mutate();
    }

    public final void draw(Canvas canvas) {
        // A clipTop of 0 means no split, so the layer is drawn normally.
        if (this.clipTop == 0) {
            super.draw(canvas);
            return;
        }
        Rect bounds = getBounds();

        // Draw bottom part, which is not hidden
        canvas.save();
        canvas.clipRect(bounds.left, this.clipTop, bounds.right, bounds.bottom);
        super.draw(canvas);
        canvas.restore();

        // Draw top part using clipped drawable
        this.clippedDrawable.setBounds(bounds);
        canvas.save();
        // The top band starts at y 0 rather than bounds.top, so clipTop is a canvas coordinate, as
        // in the lower clip.
        canvas.clipRect(bounds.left, 0, bounds.right, this.clipTop);
        this.clippedDrawable.draw(canvas);
        canvas.restore();
    }

    protected final void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        // Keeps the copy sized with the layer even when draw takes the unsplit path.
        this.clippedDrawable.setBounds(bounds);
    }
}
