/*
 * Refresh callback for the playlist source that puts its clip and then a fresh type-6 item in
 * front of the loaded page before forwarding it. Errors pass through, and a null inner callback
 * drops both.
 */
package unnamed;

import java.util.List;
import java.util.UUID;

final class CinemaPlaylistLoadCallback implements DataCallback {
    final DataCallback callback;
    final CinemaPlaylistSource source;

    CinemaPlaylistLoadCallback(CinemaPlaylistSource cinemaPlaylistSource, DataCallback dataCallback) {
        this.source = cinemaPlaylistSource;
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
        // Both inserts go to index 0, so the order ends up reversed: type-6 item, clip, then the
        // loaded items.
        list.add(0, this.source.clip);
        list.add(0, new FeedItem(6, UUID.randomUUID().toString(), null));
        if (this.callback != null) {
            this.callback.onSuccess(list);
        }
    }
}
