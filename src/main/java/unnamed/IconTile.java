/*
 * Tile that paints a fixed icon centered in the square bounds, with a thin translucent border
 * around it. Loading content, selection and label updates are all no-ops, so the picture only
 * changes through getIcon.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

public abstract class IconTile extends FavoriteTile {
    public IconTile(Context context) {
        super(context);
    }

    protected abstract Drawable getIcon();

    @Override
    protected final void loadContent(boolean resetPosition) {
        // Do nothing.
    }

    @Override
    protected final void updateSelection(boolean selected, boolean animated) {
        // Do nothing.
    }

    @Override
    protected void drawContent(Canvas canvas, Rect bounds) {
        Drawable icon = getIcon();
        // Centers the icon; for example, bounds from 0 to 100 and a 40-pixel icon give an offset
        // of 30.
        float l = bounds.left + (bounds.width() - icon.getIntrinsicWidth()) / 2.0f;
        float t = bounds.top + (bounds.height() - icon.getIntrinsicHeight()) / 2.0f;
        canvas.save();
        canvas.translate(l, t);
        icon.draw(canvas);
        canvas.restore();
        // A one-pixel border in translucent black is drawn around the full bounds after the icon.
        BitmapUtils2.drawBorder(bounds.left, bounds.top, bounds.right, bounds.bottom, 1, 1, 1, 1, canvas, 0x33000000);
    }

    @Override
    protected final void updateLabel() {
        // Do nothing.
    }
}
