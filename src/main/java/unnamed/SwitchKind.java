/*
 * Integer constants FIRST and SECOND, also gathered into a private VALUES array.
 */
package unnamed;

public final class SwitchKind {
    private static final int[] VALUES;
    public static final int FIRST = 1;
    public static final int SECOND = 2;

    static {
        VALUES = new int[] {FIRST, SECOND};
    }

    protected SwitchKind() {
    }
}
