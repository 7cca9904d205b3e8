package unnamed;

/**
 * How the theme chooser closed: confirmed (1) or cancelled (2); the class holds no state.
 */
public final class LayoutMode2 {
    public static final int CONFIRMED = 1;
    public static final int CANCELLED = 2;

    protected LayoutMode2() {
    }
}
