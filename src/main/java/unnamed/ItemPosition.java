package unnamed;

/** Where a tracked list item stands relative to the visible part of its list (int states). */
public final class ItemPosition {
    /** No list is attached or tracking is stopped. */
    public static final int NOT_TRACKED = 0;
    /** The item's view is attached and shown. */
    public static final int ON_SCREEN = 1;
    /** The item lies above the first visible position. */
    public static final int BEFORE_VISIBLE = 2;
    /** The item lies below the visible range. */
    public static final int AFTER_VISIBLE = 3;

    private ItemPosition() {
    }
}
