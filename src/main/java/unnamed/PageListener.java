package unnamed;

/**
 * Notifies the listener of a page change requested by a drag:
 * 1 for the previous page, 2 for the next page.
 */
public interface PageListener {
    /**
     * Called with the requested direction, 1 or 2.
     */
    void onPageChanged(int result);
}
