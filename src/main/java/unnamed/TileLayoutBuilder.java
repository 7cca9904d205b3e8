/*
 * Holds a TileLayout under construction and hands it out through build, which throws if layout is
 * null. withBadgeSource goes through build and gives the tile a badge whose image URL comes from
 * the given source.
 */
package unnamed;

import android.content.Context;

public final class TileLayoutBuilder {

    public TileLayout layout;
    public final Context context;
    public final boolean compact;

    TileLayoutBuilder(Context context, boolean compact) {
        layout = new TileLayout(context);
        this.context = context;
        this.compact = compact;
    }

    public TileLayoutBuilder withBadgeSource(TextSource source) {
        final TileLayout layout = build();
        // The badge is created with the tile's context.
        layout.badge = new ImageElement(layout.context, source);
        return this;
    }

    public TileLayout build() {
        if (layout == null) {
            throw new IllegalStateException("Builder can't be reused");
        }
        return layout;
    }
}
