package unnamed;

/**
 * Sizes of the network's banner and interstitial ads in dp; a width of -1 fills the parent's
 * width, and the interstitial takes the whole screen (0 by 0).
 */
public enum AdSizeSpec {
    BANNER_320_50(320, 50),
    INTERSTITIAL(0, 0),
    BANNER_HEIGHT_50(-1, 50),
    BANNER_HEIGHT_90(-1, 90),
    RECTANGLE_HEIGHT_250(-1, 250);

    public final int width;
    public final int height;

    AdSizeSpec(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
