package unnamed;

/**
 * Whether web pages may set cookies. BLOCKED is another name of BLOCK; DEFAULT accepts.
 * Stored settings keep the constant minus one; values() returns a copy.
 */
public final class CookiePolicy {
    protected CookiePolicy() {
    }

    public static final int ACCEPT = 1;
    public static final int BLOCK = 2;
    public static final int BLOCKED = BLOCK;
    public static final int DEFAULT = ACCEPT;

    private static final int[] VALUES = {ACCEPT, BLOCK};

    public static int[] values() {
        return VALUES.clone();
    }
}
