/*
 * Drawable used as a tile's top compound picture; it paints nothing itself and asks the owning
 * tile to draw its content into the shared bounds, then draws the owner's indicator over the same
 * area. Its intrinsic size follows the owner's lastSize, so the text view reserves room for the
 * last applied size.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

final class TileDrawable extends Drawable {
    final FavoriteTile owner;

    TileDrawable(FavoriteTile owner) {
        this.owner = owner;
    }

    @Override
    public final void draw(Canvas canvas) {
        // When lastSize and size differ, content is scaled by lastSize over size around the point
        // at half size; for example, 90 and 100 give a factor of 0.9.
        boolean scale = owner.lastSize != owner.size;
        if (scale) {
            float factor = (float) owner.lastSize / owner.size;
            canvas.save();
            canvas.scale(factor, factor, owner.size / 2.0f, owner.size / 2.0f);
        }
        owner.drawContent(canvas, owner.bounds);
        // Indicator bounds are set only when they differ, so it covers exactly the content area.
        if (!owner.bounds.equals(owner.indicator.getBounds()))
            owner.indicator.setBounds(owner.bounds);
        owner.indicator.draw(canvas);
        if (scale) {
            canvas.restore();
        }
    }

    @Override
    public final int getIntrinsicHeight() {
        return owner.lastSize;
    }

    @Override
    public final int getIntrinsicWidth() {
        // For example, lastSize 100, iconPadding 8 and both paddings 12 give 100 + 16 - 24 = 92.
        return owner.lastSize + 2 * owner.iconPadding - owner.getPaddingLeft() - owner.getPaddingRight();
    }

    @Override
    public final int getOpacity() {
        return PixelFormat.OPAQUE;
    }

    @Override
    public final void setAlpha(int alpha) {

    }

    @Override
    public final void setColorFilter(ColorFilter cf) {

    }
}
