/*
 * Feeds tile that draws its own background drawable under the icon tile's content, with an icon
 * glyph sized from the classic tile size.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

public final class RssButtonView extends IconTile {

    private final TintableDrawable icon;
    private final Drawable background;

    public RssButtonView(Context c) {
        super(c);
        icon = (TintableDrawable) DrawableLoader.load(c, R.string.glyph_loading_placeholder_5a0);
        int tileSize = AppContext.getResources().getDimensionPixelSize(R.dimen.favorite_tile_size_classic);
        // The icon is about 61 percent of the tile size, truncated to an int.
        int iconSize = (int) (tileSize * 0.60845065F);
        // Keep the icon size's parity equal to the tile size's parity.
        if (tileSize % 2 == 0) {
            // For example, tile 100 gives 60, which is already even; tile 99 gives 60, which is
            // lowered to 59.
            if (iconSize % 2 != 0) {
                iconSize--;
            }
        } else if (iconSize % 2 == 0) {
            iconSize--;
        }
        // The drawable is mutated before resizing, so the size change applies only to this
        // instance.
        icon.mutate();
        icon.setTextSize((float) iconSize);
        background = ColorCompat.getDrawable(c, R.drawable.rss_tile_background);
        setText(R.string.speed_dial_feeds_title);
    }

    @Override
    protected final void drawContent(Canvas canvas, Rect bounds) {
        // Bounds are updated only when they change. The background is drawn before the base
        // content so that it sits underneath.
        if (!bounds.equals(background.getBounds())) {
            background.setBounds(bounds);
        }
        background.draw(canvas);
        super.drawContent(canvas, bounds);
    }

    @Override
    protected final Drawable getIcon() {
        return icon;
    }
}
