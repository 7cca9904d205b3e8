/*
 * Icon tile whose icon is loaded once, in the constructor, from a string resource.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;

public final class StaticIconTile extends IconTile {
    private final Drawable icon;

    public StaticIconTile(Context context) {
        super(context);
        icon = DrawableLoader.load(context, R.string.glyph_static_icon_tile_59f);
    }

    @Override
    protected final Drawable getIcon() {
        return icon;
    }
}
