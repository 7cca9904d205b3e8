/*
 * Binds a placeholder look for a Favorite Bar item. The title becomes four block glyphs dimmed to
 * 38% alpha. Each image except the placeholder bitmap itself gets the colour filter and the same
 * alpha.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.ColorFilter;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Binds placeholder content to the views in the Favorite Bar.
 */
public final class FavoriteBarViewUpdater implements ViewBinder3 {
    final Bitmap placeholderBitmap;
    /**
     * Shared by text and images; for text it becomes (int)(255 * 0.38) = 96.
     */
    final float alpha;
    final ColorFilter colorFilter;

    public FavoriteBarViewUpdater(Bitmap placeholderBitmap, ColorFilter colorFilter) {
        this.placeholderBitmap = placeholderBitmap;
        this.colorFilter = colorFilter;
        alpha = 0.38F;
    }

    @Override
    public final void bindText(View container) {
        TextView title = container.findViewById(R.id.widget_favorite_title);

        GlyphSupport glyphSupport = GlyphSupport.create();
        // Fall back to '=' when the block glyph can't be rendered.
        String placeholderGlyph = !glyphSupport.hasGlyph("▀") ? "=" : "▀";

        int textAlpha = (int) (255f * alpha);
        title.setText("" + StringUtils.repeat(placeholderGlyph, 4));
        title.setTextColor(title.getTextColors().withAlpha(textAlpha));
    }

    @Override
    public final void bindImage(View container, int imageId, Bitmap source) {
        ImageView imageView = container.findViewById(imageId);
        // Reference comparison: only the exact placeholder instance is drawn unfiltered and at
        // full alpha.
        if (source != placeholderBitmap) {
            imageView.setColorFilter(colorFilter);
            imageView.setAlpha(alpha);
        }
        imageView.setImageBitmap(source);
    }
}
