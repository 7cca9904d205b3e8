package unnamed;

/**
 * Where a link opened in a new tab goes: to the foreground or to the background.
 * Stored settings keep the constant minus one; values() returns a copy.
 */
public final class TabDisposition {
    protected TabDisposition() {
    }

    public static final int FOREGROUND = 1;
    public static final int BACKGROUND = 2;
    public static final int DEFAULT = FOREGROUND;

    private static final int[] VALUES = {FOREGROUND, BACKGROUND};

    public static int[] values() {
        return VALUES.clone();
    }
}
