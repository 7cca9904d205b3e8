/*
 * Draws the empty-gallery notice into a pooled bitmap and keeps it in a texture slot, together
 * with an animated progress value. The notice is an optional icon, a centered title and a centered
 * description. render rebuilds the bitmap only when the slot is empty or the sizes no longer
 * match; otherwise the cached bitmap stays. reset releases the slot and snaps progress to zero,
 * which forces the next render to rebuild. Every method is synchronized, so render, reset and the
 * getters share one lock.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.TextPaint;

public final class EmptyStateRenderer {
    /**
     * Each change takes 200 ms, set in the constructor. setProgress animates toward a target,
     * while reset jumps straight to 0.
     */
    final InterpolatedValue progress;
    private final TextureSlot cache;
    /**
     * Written only when render rebuilds; it stays 0 until the first rebuild.
     */
    private int height;

    EmptyStateRenderer(TextureCache textureCache) {
        progress = new InterpolatedValue();
        cache = new TextureSlot(textureCache);
        progress.setDuration(200.0f);
    }

    public final synchronized void reset() {
        cache.release();
        progress.setValue(0.0f);
    }

    public final synchronized void setProgress(float progress) {
        this.progress.animateTo(progress);
    }

    public final synchronized void render(Context context, int width, int height) {
        boolean showImage = true;
        // Rebuilds when there is no bitmap, the width changed, or the cached height is not below
        // the requested height; any other call keeps the cached bitmap.
        if (cache.getBitmap() == null || cache.getWidth() != width || cache.getHeight() >= height) {
            // Frees the old bitmap before a new one is obtained.
            cache.release();
            Resources resources = context.getResources();

            // Create text paint

            TextPaint textPaint = new TextPaint();
            textPaint.setAntiAlias(true);

            Drawable amsIcon = DrawableLoader.getDrawable(context, R.drawable.tab_ams_arts_icon);

            // Text sizes come from dimension resources but never drop below 14 px; for example, a
            // title dimension of 10 px yields 14.
            int minTextHeight = 14;
            int titleHeight = Math.max(minTextHeight, resources.getDimensionPixelSize(R.dimen.tab_overflow_gallery_empty_state_title_height));
            int descriptionHeight = Math.max(minTextHeight, resources.getDimensionPixelSize(R.dimen.tab_overflow_gallery_empty_state_description_height));

            String title = resources.getString(R.string.label_no_more_tabs);
            String description = resources.getString(R.string.tabs_overflow_gallery_empty_notice_body, resources.getString(R.string.app_name));

            // Layout title and description text

            textPaint.setTextSize(titleHeight);
            // One paint serves both layouts, and a layout draws with the paint it was built with.
            // That is why the text size is set again before each draw below.
            StaticLayoutBuilder titleBuilder = StaticLayoutBuilder.obtain(title, title.length(), textPaint, width);
            titleBuilder.alignment = Layout.Alignment.ALIGN_CENTER;
            Layout titleLayout = titleBuilder
                    .setLineSpacing(1f)
                    .disableIncludePad()
                    .build();

            textPaint.setTextSize(descriptionHeight);
            StaticLayoutBuilder descriptionBuilder = StaticLayoutBuilder.obtain(description, description.length(), textPaint, width);
            descriptionBuilder.alignment = Layout.Alignment.ALIGN_CENTER;
            Layout descriptionLayout = descriptionBuilder
                    .setLineSpacing(1f)
                    .disableIncludePad()
                    .build();

            // Calculate the full height including optional image

            int contentHeight = titleLayout.getHeight() + descriptionHeight + descriptionLayout.getHeight();
            // The icon plus a gap of one description text height; for example, a 48 px icon with
            // 14 px text gives 62.
            int paddedIconHeight = amsIcon.getIntrinsicHeight() + descriptionHeight;
            // The icon is kept only if it fits within the requested height together with the text;
            // otherwise the bitmap holds the text alone.
            if (contentHeight + paddedIconHeight <= height) {
                contentHeight += paddedIconHeight;
            } else {
                paddedIconHeight = 0;
                showImage = false;
            }
            this.height = (contentHeight + paddedIconHeight) / 2;

            // Create bitmap for drawing

            PooledBitmap pooledBitmap = PooledBitmap.obtain(width, contentHeight, Bitmap.Config.ARGB_8888, 0);
            // When obtain returns null, nothing is cached and the slot stays empty, so the next
            // render tries again.
            if (pooledBitmap != null) {
                Canvas canvas = new Canvas(pooledBitmap.bitmap);

                // Draw icon

                if (showImage) {
                    textPaint.setColor(ColorCompat.getColor(context, R.color.tabs_overflow_gallery_empty_image));
                    canvas.save();
                    // Centers the icon horizontally. save and restore keep this shift away from
                    // the text, while the later vertical translate moves the text below the icon
                    // and its gap.
                    canvas.translate((width - amsIcon.getIntrinsicWidth()) / 2, 0);
                    amsIcon.draw(canvas);
                    canvas.restore();
                    canvas.translate(0, paddedIconHeight);
                }

                // Draw title

                textPaint.setColor(ColorCompat.getColor(context, R.color.tabs_overflow_gallery_empty_title));
                textPaint.setTextSize(titleHeight);
                titleLayout.draw(canvas);
                // Moves past the title plus one description text height, matching the gap counted
                // in contentHeight.
                canvas.translate(0, titleLayout.getHeight() + descriptionHeight);

                // Draw description

                textPaint.setTextSize(descriptionHeight);
                descriptionLayout.draw(canvas);

                // Store cache bitmap

                BitmapResource bitmapResource = BitmapResource.fromBitmap(pooledBitmap);
                cache.setBitmap(bitmapResource);
                bitmapResource.release();

                pooledBitmap.release();
            }
        }
    }

    /**
     * Returns the slot itself, so callers see later rebuilds and releases.
     */
    public final synchronized TextureSlot getCache() {
        return cache;
    }

    public final synchronized int getHeight() {
        return height;
    }

    public final synchronized float getProgress() {
        return progress.getValue();
    }
}
