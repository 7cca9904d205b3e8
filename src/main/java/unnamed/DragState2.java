package unnamed;

/** State for favorite drag
 */
public final class DragState2 {
    /** True while a page change requested by the drag is pending. */
    public boolean animating;

    /**
     * Direction of the pending page change: 1 for the previous page, 2 for the next page.
     */
    public int pendingDirection;
}
