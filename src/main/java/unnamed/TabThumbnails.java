/*
 * Static helpers that build thumbnail bitmaps. One draws a fallback card with a logo above the
 * page's host name; the others scale a bitmap down, either to half size with a minimum side or to
 * a tenth.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;

public final class TabThumbnails {
    public static BitmapResource createFallbackThumbnail (int w, int h, String url) {
        int width = (int) (0.5F * w);
        int height = (int) (0.5F * h);
        // Returns null when the pool cannot supply a bitmap.
        PooledBitmap pooled = PooledBitmap.obtain(width, height, Bitmap.Config.RGB_565, -1, "tab gallery fallback");
        if (pooled == null) {
            return null;
        }

        Context c = AppContext.getContext();
        Resources res = c.getResources();
        Canvas canvas = new Canvas(pooled.bitmap);

        int margin = res.getDimensionPixelSize(R.dimen.tab_fallback_margin);

        String host = UrlUtils.getHost(url);

        TextPaint p = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        p.setTextSize(res.getDimensionPixelSize(R.dimen.tab_fallback_text_size));
        p.setColor(ColorCompat.getColor(c, R.color.text_action_color));

        StaticLayoutBuilder builder = StaticLayoutBuilder.obtain(host, host.length(), p, width);
        builder.alignment = Layout.Alignment.ALIGN_CENTER;
        builder = builder.setLineSpacing(1.0f).disableIncludePad();
        builder.ellipsize = TextUtils.TruncateAt.END;
        // Ellipsized text leaves one margin on each side (margin << 1 is 2 × margin).
        builder.ellipsizedWidth = width - (margin << 1);
        StaticLayout l = builder.build();

        Drawable d = DrawableLoader.getDrawable(c, R.drawable.tab_fallback);
        d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());

        // Fallback logo image
        int totalHeight = margin + d.getIntrinsicHeight() + l.getHeight();
        // Centers the block of logo, margin and text vertically: height 400, logo 100, margin 20
        // and text 40 give total 160 and top 120, so the text starts at 120 + 160 - 40 = 240, just
        // below the logo and margin.
        int publicHeight = (height - totalHeight) / 2;
        canvas.save();
        canvas.translate((width - d.getIntrinsicWidth()) / 2, publicHeight);
        d.draw(canvas);
        canvas.restore();

        // Host name
        canvas.save();
        canvas.translate((width - l.getWidth()) / 2, publicHeight + totalHeight - l.getHeight());
        l.draw(canvas);
        canvas.restore();

        BitmapResource bitmap = BitmapResource.from(pooled);
        // The pooled handle is released after being wrapped.
        pooled.release();

        return bitmap;
    }

    public static BitmapResource downscaleThumbnail(BitmapResource source) {
        int width = (int) (source.getWidth() * 0.5F);
        int height = (int) (source.getHeight() * 0.5F);

        int sz = ScreenUtil.getWidth();
        sz = Math.min(sz, ScreenUtil.getHeight());
        sz = Math.min(sz, 320);

        // Only the width is checked first. Example: a 400x600 source halves to 200x300, and with
        // sz 320 this gives height 300 × 320 / 200 = 480 and width 320.
        if (width < sz) {
            height = height * sz / width;
            width = sz;
        } else if (height < sz) {
            width = width * sz / height;
            height = sz;
        }

        return source.scaled(width, height);
    }

    /**
     * Creates a texture at a tenth of the source size.
     */
    public static BitmapResource shrinkThumbnail(BitmapResource source) {
        int width = (int) (source.getWidth() * 0.1F);
        int height = (int) (source.getHeight() * 0.1F);
        return source.scaled(width, height);
    }
}
