/*
 * Receives sync status change events from EventBus, where the fragment registers it in
 * onCreateView, and refreshes the fragment's add button on each one.
 */
package unnamed;

final class RefreshEventListener {
    final BookmarkBrowseFragment owner;

    private RefreshEventListener(BookmarkBrowseFragment bookmarkBrowseFragment) {
        this.owner = bookmarkBrowseFragment;
    }

    RefreshEventListener(BookmarkBrowseFragment bookmarkBrowseFragment, byte b) {
        this(bookmarkBrowseFragment);
    }

    @Subscribe
    public final void onRefreshEvent(SyncStatusChangedEvent event) {
        owner.updateAddButton();
    }

}
