package unnamed;

/**
 * Text size of compressed (OBML) pages; TINY is offered on small screens only.
 * Stored settings keep the constant minus one; values() returns a copy.
 */
public final class ObmlTextSize {
    protected ObmlTextSize() {
    }

    public static final int LARGE = 1;
    public static final int NORMAL = 2;
    public static final int SMALL = 3;
    public static final int TINY = 4;
    public static final int DEFAULT = NORMAL;

    private static final int[] VALUES = {LARGE, NORMAL, SMALL, TINY};

    public static int[] values() {
        return VALUES.clone();
    }
}
