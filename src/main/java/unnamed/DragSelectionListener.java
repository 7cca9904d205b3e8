package unnamed;

/**
 * Receives the rows that a swipe over a list took away.
 */
interface DragSelectionListener {
    void onItemsSelected(DragItem[] items);
}
