package unnamed;

/**
 * Whether a download starts at once or asks first.
 * Stored settings keep the constant minus one; values() returns a copy.
 */
public final class DownloadsDisposition {
    protected DownloadsDisposition() {
    }

    public static final int ASK = 1;
    public static final int AUTOMATIC = 2;
    public static final int DEFAULT = ASK;

    private static final int[] VALUES = {ASK, AUTOMATIC};

    public static int[] values() {
        return VALUES.clone();
    }
}
