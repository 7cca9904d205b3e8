package unnamed;

/**
 * Colour helpers of the ad views, under the name they call them by (the app's own are in
 * ThemeColors2).
 */
public final class ColorUtils {
    private ColorUtils() {
    }

    /** The colour with the given alpha (0-255). */
    public static int withAlpha(int color, int alpha) {
        return ThemeColors2.withAlpha(color, alpha);
    }

    /** The pressed shade of a button fill: the colour under a light black layer, its alpha kept. */
    public static int darken(int color) {
        return ThemeColors2.compositeOver(color, 0x29000000);
    }
}
