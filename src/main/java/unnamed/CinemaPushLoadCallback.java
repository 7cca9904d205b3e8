/*
 * Refresh callback for the push source that puts a fresh type-6 item at the top of the loaded page
 * before forwarding it. Errors pass through, and a null inner callback drops both.
 */
package unnamed;

import java.util.List;
import java.util.UUID;

final class CinemaPushLoadCallback implements DataCallback {
    final DataCallback callback;
    final CinemaPushSource source;

    CinemaPushLoadCallback(CinemaPushSource cinemaPushSource, DataCallback dataCallback) {
        this.source = cinemaPushSource;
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
        list.add(0, new FeedItem(6, UUID.randomUUID().toString(), null));
        if (this.callback != null) {
            this.callback.onSuccess(list);
        }
    }
}
