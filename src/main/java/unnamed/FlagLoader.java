package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;

import java.util.Locale;

/**
 * Country flags for the news edition picker: the "country_xx" drawable when the app has one (as
 * BitmapUtils.loadCountryFlag looks it up), otherwise the emoji the two-letter country code makes (a pair of
 * regional indicator symbols), which the system font renders as the flag.
 */
public final class FlagLoader {
    /** Width and height of a flag, in dp. */
    private static final float FLAG_SIZE_DP = 24f;

    private FlagLoader() {
    }

    /**
     * The flag of the country (an ISO 3166 two-letter code, any case), sized and with its bounds
     * set; null when the code is not two letters.
     */
    public static Drawable loadCountryFlag(Context context, String country) {
        String emoji = flagEmoji(country);
        if (emoji == null) {
            return null;
        }
        int size = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, FLAG_SIZE_DP,
                context.getResources().getDisplayMetrics()));
        // A "country_xx" drawable, where the app has one, is preferred.
        int id = context.getResources().getIdentifier("country_" + country.toLowerCase(Locale.US),
                "drawable", context.getPackageName());
        Drawable drawable = id != 0 ? context.getResources().getDrawable(id) : null;
        if (drawable == null) {
            drawable = new EmojiDrawable(emoji, size);
        }
        drawable.setBounds(0, 0, size, size);
        return drawable;
    }

    /** The regional indicator pair of a two-letter code, e.g. "no" gives the Norwegian flag. */
    static String flagEmoji(String country) {
        if (country == null || country.length() != 2) {
            return null;
        }
        String code = country.toUpperCase(Locale.US);
        StringBuilder sb = new StringBuilder(4);
        for (int i = 0; i < 2; i++) {
            char c = code.charAt(i);
            if (c < 'A' || c > 'Z') {
                return null;
            }
            sb.appendCodePoint(0x1F1E6 + (c - 'A'));
        }
        return sb.toString();
    }

    /** Draws one line of text centred in its bounds. */
    private static final class EmojiDrawable extends Drawable {
        private final String text;
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final int size;

        EmojiDrawable(String text, int size) {
            this.text = text;
            this.size = size;
            paint.setTextAlign(Paint.Align.CENTER);
            paint.setTextSize(size * 0.8f);
        }

        @Override
        public void draw(Canvas canvas) {
            Rect b = getBounds();
            Paint.FontMetrics fm = paint.getFontMetrics();
            float baseline = b.exactCenterY() - (fm.ascent + fm.descent) / 2f;
            canvas.drawText(text, b.exactCenterX(), baseline, paint);
        }

        @Override
        public int getIntrinsicWidth() {
            return size;
        }

        @Override
        public int getIntrinsicHeight() {
            return size;
        }

        @Override
        public void setAlpha(int alpha) {
            paint.setAlpha(alpha);
            invalidateSelf();
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            paint.setColorFilter(colorFilter);
            invalidateSelf();
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
