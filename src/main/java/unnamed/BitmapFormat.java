/*
 * Gives each bitmap format constant an int code; fromValue maps a code back to its constant.
 */
package unnamed;

public enum BitmapFormat {
    ANDROID_BITMAP_FORMAT_NONE(0), ANDROID_BITMAP_FORMAT_RGBA_8888(1), ANDROID_BITMAP_FORMAT_RGB_565(4),
    ANDROID_BITMAP_FORMAT_RGBA_4444(7), ANDROID_BITMAP_FORMAT_A_8(8);

    public final int value;

    BitmapFormat(final int value) {
        this.value = value;
    }

    public static BitmapFormat fromValue(final int value) {
        switch (value) {
            case 0:
                return ANDROID_BITMAP_FORMAT_NONE;
            case 1:
                return ANDROID_BITMAP_FORMAT_RGBA_8888;
            case 4:
                return ANDROID_BITMAP_FORMAT_RGB_565;
            case 7:
                return ANDROID_BITMAP_FORMAT_RGBA_4444;
            case 8:
                return ANDROID_BITMAP_FORMAT_A_8;
            // Any unlisted code, e.g. 2 or -1, maps to ANDROID_BITMAP_FORMAT_NONE, the same result
            // as code 0, so an unknown code looks the same as none.
            default:
                return ANDROID_BITMAP_FORMAT_NONE;
        }
    }
}
