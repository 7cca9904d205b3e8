package unnamed;

/**
 * An addition held back during extensive bookmark changes until the next notification.
 * <p>
 * This state is used by {@link BookmarkObserver}.
 */
final class PendingMove {
    /**
     * Node whose addition is held back; its parent is kept to match a following move.
     */
    public final EntryNode node;
    public final FolderNode parent;

    PendingMove(EntryNode node, FolderNode parent) {
        this.node = node;
        this.parent = parent;
    }
}
