/*
 * Icon tile whose icon is loaded once from a different string resource.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;

public final class StaticIconTileAlt extends IconTile {
    private final Drawable icon;

    public StaticIconTileAlt(Context context) {
        super(context);
        icon = DrawableLoader.load(context, R.string.glyph_static_icon_tile_alt_5a1);
    }

    @Override
    protected final Drawable getIcon() {
        return icon;
    }
}
