package unnamed;

/**
 * Whether the start page shows the news feed. NO_NEWS is another name of NONE.
 * Stored settings keep the constant minus one; values() returns a copy.
 */
public final class StartPageTabs {
    protected StartPageTabs() {
    }

    public static final int NEWS = 1;
    public static final int NONE = 2;
    public static final int NO_NEWS = NONE;

    private static final int[] VALUES = {NEWS, NONE};

    public static int[] values() {
        return VALUES.clone();
    }
}
