package unnamed;

/**
 * Whether news feeds (sources followed on the speed dial) are shown.
 * Stored settings keep the constant minus one; values() returns a copy.
 */
public final class FeedsSetting {
    protected FeedsSetting() {
    }

    public static final int DISABLED = 1;
    public static final int ENABLED = 2;
    public static final int DEFAULT = ENABLED;

    private static final int[] VALUES = {DISABLED, ENABLED};

    public static int[] values() {
        return VALUES.clone();
    }
}
