package unnamed;

/**
 * Integer constants 1 and 2; the class holds no state.
 */
public final class LayoutMode2 {
    public static final int FIRST = 1;
    public static final int SECOND = 2;

    protected LayoutMode2() {
    }
}
