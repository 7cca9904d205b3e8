package unnamed;

/**
 * Listens to {@link SelectionTracker2} changes.
 */
public interface DownloadSelectionListener {

    /**
     * Notification that a specific item id has been toggled.
     */
    void onItemToggled(SelectionTracker2 selectionTracker, long id);

    /**
     * Notification that the selection mode has changed.
     */
    void onSelectionModeChanged(SelectionTracker2 selectionTracker, boolean enabled);
}
