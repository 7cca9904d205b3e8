package unnamed;

/**
 * Reader mode: offered on a page, on by default, or off by default.
 * Stored settings keep the constant minus one; values() returns a copy.
 */
public final class ReaderMode {
    protected ReaderMode() {
    }

    public static final int OFFERED = 1;
    public static final int ON_BY_DEFAULT = 2;
    public static final int OFF_BY_DEFAULT = 3;
    public static final int DEFAULT = OFFERED;

    private static final int[] VALUES = {OFFERED, ON_BY_DEFAULT, OFF_BY_DEFAULT};

    public static int[] values() {
        return VALUES.clone();
    }
}
