/*
 * Turns a page of API results into feed items for a data callback. Posts become list items through
 * the fragment, content items get the tracking source as their title, and a paging item is
 * appended when more pages exist. Errors pass on as code and message.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

final class ClipResponseCallback implements ApiResultCallback<PagedList<?>> {
    final ClipListFragment owner;
    final DataCallback callback;

    ClipResponseCallback(ClipListFragment clipListFragment, DataCallback dataCallback) {
        this.owner = clipListFragment;
        this.callback = dataCallback;
    }

    @Override
    public final void onSuccess(PagedList<?> result) {
        Object item;
        FeedItem<Post> listItem;
        List items = new ArrayList();
        // Objects that are not posts add no item. A post whose video source is neither youtube nor
        // normal is dropped.
        for (Object raw : result.items) {
            if (raw instanceof Post) {
                item = (Post) raw;
                listItem = this.owner.toListItem((Post) item);
                if (listItem != null) {
                    items.add(listItem);
                }
            }
            if (!(raw instanceof ContentItem2)) continue;
            ((ContentItem2) raw).title = this.owner.getTrackingSource();
        }
        if (result.pageInfo.hasMore) {
            // The paging item has type 3 and a random UUID name, so each page's tail marker gets a
            // distinct id. ClipReporter loads the next page when given an item of type 3.
            items.add(new FeedItem<Object>(3, UUID.randomUUID().toString(), result.pageInfo));
        }
        if (this.callback != null) {
            this.callback.onSuccess(items);
        }
    }

    @Override
    public final void onError(ApiError error) {
        if (this.callback != null) {
            this.callback.onError(error.code, error.message);
        }
    }
}
