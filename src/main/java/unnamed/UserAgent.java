package unnamed;

/**
 * The browser identity sent to sites: mobile, desktop or tablet. DEFAULT is mobile; WIDE_SCREEN (for large screens) is tablet.
 * Stored settings keep the constant minus one; values() returns a copy.
 */
public final class UserAgent {
    protected UserAgent() {
    }

    public static final int MOBILE = 1;
    public static final int DESKTOP = 2;
    public static final int TABLET = 3;
    public static final int DEFAULT = MOBILE;
    public static final int WIDE_SCREEN = TABLET;

    private static final int[] VALUES = {MOBILE, DESKTOP, TABLET};

    public static int[] values() {
        return VALUES.clone();
    }
}
