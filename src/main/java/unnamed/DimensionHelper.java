package unnamed;

import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * Sizes of the start page's cards, worked out from the screen: a normal card spans most of the
 * narrow side of the screen, a compact ("ting") card a bit less than half of it, and pictures and
 * videos in cards keep a 16:9 frame.
 */
public class DimensionHelper {
    /**
     * Spacing between the items of a nested list when none is set (8dp).
     */
    public static final int defaultSize = dp(8);

    private static final int MARGIN_DP = 16;

    private DimensionHelper() {
    }

    private static int dp(int value) {
        return Math.round(value * Resources.getSystem().getDisplayMetrics().density);
    }

    private static int screenWidth() {
        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        return Math.min(metrics.widthPixels, metrics.heightPixels);
    }

    private static int frameHeight(int width) {
        return width * 9 / 16;
    }

    public static int getNormalWidth() {
        return (screenWidth() - 2 * dp(MARGIN_DP)) * 5 / 6;
    }

    public static int getNormalHeight() {
        return frameHeight(getNormalWidth());
    }

    public static int getCompactWidth() {
        return (screenWidth() - 3 * dp(MARGIN_DP)) * 9 / 20;
    }

    public static int getCompactHeight() {
        return frameHeight(getCompactWidth());
    }

    public static int getNormalVideoHeight() {
        return frameHeight(getNormalWidth());
    }

    public static int getCompactVideoHeight() {
        return frameHeight(getCompactWidth());
    }

    /**
     * The size that card pictures are loaded in.
     */
    public static int getImageWidth() {
        return getNormalWidth();
    }

    public static int getImageHeight() {
        return getNormalHeight();
    }
}
