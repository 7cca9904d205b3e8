/*
 * Handles the answer to loading more items at a paging marker. The in-progress flag 16 is cleared
 * on either outcome. On success, new items whose ids are not already in the list are inserted at
 * the marker's index. If none remain, the marker is removed.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

final class RemoveOnEmptyCallback implements DataCallback {
    final ClipListFragment owner;
    final FeedItem item;

    RemoveOnEmptyCallback(ClipListFragment clipListFragment, FeedItem item) {
        this.owner = clipListFragment;
        this.item = item;
    }

    @Override
    public final void onError(int i, String desc) {
        this.item.removeFlag(16);
    }

    @Override
    public final void onSuccess(List<FeedItem<?>> data) {
        this.item.removeFlag(16);
        List deduplicated = new ArrayList(data.size());
        for (FeedItem feedItem : data) {
            if (this.owner.getItemList().findByName(feedItem.id) != null) continue;
            deduplicated.add(feedItem);
        }
        // If the marker has already left the list, the answer is dropped.
        int index = this.owner.getItemList().indexOf(this.item);
        if (index >= 0) {
            if (deduplicated.isEmpty()) {
                this.owner.getItemList().remove(this.item);
            } else {
                this.owner.getItemList().insertItems(index, deduplicated);
            }
        }
    }
}
