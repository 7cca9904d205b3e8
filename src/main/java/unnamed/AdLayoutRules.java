package unnamed;

/**
 * How a full-screen ad is laid out from its image's shape: the bottom bar goes over an image that
 * fills the screen under the top offset; a narrow (portrait) image gets its text stacked on it.
 */
public final class AdLayoutRules {
    private AdLayoutRules() {
    }

    /** The image's width over its height; 0 when the size is not known. */
    public static double aspectRatio(AdItem item) {
        if (item.image == null || item.image.width <= 0 || item.image.height <= 0) {
            return 0.0d;
        }
        return (double) item.image.width / item.image.height;
    }

    /** Layout type 2 is landscape; the image must cover the screen below topOffset. */
    public static boolean fitsBottomBar(int layoutType, int topOffset, double aspectRatio) {
        if (aspectRatio <= 0.0d) {
            return false;
        }
        int width = ViewUtils.displayMetrics.widthPixels;
        int height = ViewUtils.displayMetrics.heightPixels;
        int screenWidth = layoutType == 2 ? Math.max(width, height) : Math.min(width, height);
        int screenHeight = (layoutType == 2 ? Math.min(width, height) : Math.max(width, height)) - topOffset;
        return screenHeight > 0 && screenWidth / aspectRatio >= screenHeight;
    }

    public static boolean isNarrow(double aspectRatio) {
        return aspectRatio > 0.0d && aspectRatio < 1.0d;
    }
}
