package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.EnumMap;
import java.util.Map;

/**
 * Bitmaps of the ad views' icons. The icons' own art is not part of the project, so each one is
 * a plain round placeholder in its own colour; each bitmap is made once and kept.
 */
public final class IconFactory {
    private static final int SIZE = 48;
    private static final Map<IconType, Bitmap> cache = new EnumMap<>(IconType.class);

    private IconFactory() {
    }

    public static synchronized Bitmap getIcon(IconType type) {
        Bitmap bitmap = cache.get(type);
        if (bitmap == null) {
            bitmap = Bitmap.createBitmap(SIZE, SIZE, Bitmap.Config.ARGB_8888);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(type.color);
            new Canvas(bitmap).drawCircle(SIZE / 2f, SIZE / 2f, SIZE / 2f, paint);
            cache.put(type, bitmap);
        }
        return bitmap;
    }

    public static Bitmap getBitmap(IconType type) {
        return getIcon(type);
    }
}
