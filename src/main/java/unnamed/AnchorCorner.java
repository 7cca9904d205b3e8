package unnamed;

/**
 * The corner of a popup nearest to its anchor; the popup grows from and shrinks into it.
 */
public final class AnchorCorner {
    protected AnchorCorner() {
    }

    public static final int TOP_LEFT = 1;
    public static final int TOP_RIGHT = 2;
    public static final int BOTTOM_LEFT = 3;
    public static final int BOTTOM_RIGHT = 4;
}
