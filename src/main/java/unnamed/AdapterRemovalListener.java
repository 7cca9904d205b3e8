/*
 * Removes the rows a finished batch reports from a bookmark adapter, then drops a header row left
 * at the end and redraws the list.
 */
package unnamed;

import java.util.List;

final class AdapterRemovalListener implements BatchCompletionCallback {
    final BookmarkListAdapter adapter;

    private AdapterRemovalListener(BookmarkListAdapter adapter) {

        this.adapter = adapter;
    }

    AdapterRemovalListener(BookmarkListAdapter adapter, byte b) {
        this(adapter);
    }

    @Override
    public final void onComplete(List<BookmarkPickerItem> list) {

        // Acts only while this is still the adapter's listener; invalidateItems clears it, so a
        // batch that finishes after a reload changes nothing.
        if (adapter.items != null && adapter.listener == this) {
            boolean removedItem = false;
            for (BookmarkPickerItem item : list) {
                removedItem = adapter.items.remove(item) | removedItem;
            }
            if (removedItem) {
                BookmarkListAdapter.removeTrailingHeader(adapter.items);
                adapter.notifyDataSetChanged();
            }
        }
    }

}
