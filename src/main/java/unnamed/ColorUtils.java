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
}
