/*
 * Integer constants for two layout kinds: GRID is 1 and LIST is 2.
 */
package unnamed;

public final class LayoutType {
    public static final int GRID;
    public static final int LIST;
    private static final int[] VALUES;

    static {
        GRID = 1;
        LIST = 2;
        VALUES = (new int[]{
                GRID, LIST
        });
    }

    protected LayoutType() {
    }
}
