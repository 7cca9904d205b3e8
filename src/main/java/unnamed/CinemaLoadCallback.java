/*
 * Wraps a DataCallback for cinema pages. When a non-empty page does not end with a type-3 paging
 * item, it appends a type-7 item so the list shows its end. Empty pages and errors pass through
 * unchanged, and a null inner callback drops results.
 */
package unnamed;

import java.util.List;
import java.util.UUID;

final class CinemaLoadCallback implements DataCallback {
    final DataCallback callback;
    final CinemaFragment owner;

    CinemaLoadCallback(CinemaFragment cinemaFragment, DataCallback dataCallback) {
        this.owner = cinemaFragment;
        this.callback = dataCallback;
    }

    @Override
    public final void onError(int code, String message) {
        if (this.callback != null) {
            this.callback.onError(code, message);
        }
    }

    @Override
    public final void onSuccess(List<FeedItem<?>> list) {
        if (list.isEmpty()) {
            if (this.callback != null) {
                this.callback.onSuccess(list);
            }
        } else if (list.get(list.size() - 1).getType() == 3) {
            if (this.callback != null) {
                this.callback.onSuccess(list);
            }
        } else {
            // No further page follows, so close the list with an end item
            list.add(new FeedItem(7, UUID.randomUUID().toString(), null));
            if (this.callback != null) {
                this.callback.onSuccess(list);
            }
        }
    }
}
