package unnamed;

/**
 * Where a dragged favorite would land relative to the tile under it: in the gap before the tile,
 * on its left fifth, its middle (to make or join a folder), its right fifth, or after the last
 * tile.
 */
public final class DropZone {
    public static final int BEFORE = 0;
    public static final int LEFT = 1;
    public static final int CENTER = 2;
    public static final int RIGHT = 3;
    public static final int END = 4;

    private DropZone() {
    }
}
