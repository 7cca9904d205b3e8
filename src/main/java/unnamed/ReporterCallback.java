/*
 * Wraps a refresh callback for the cinema list. On success it puts a type 6 item, with a random id
 * and no data, at the head of the results before forwarding them. Errors are forwarded unchanged.
 */
package unnamed;

import java.util.List;
import java.util.UUID;

final class ReporterCallback implements DataCallback {
    final ClipReporter reporter;
    final DataCallback callback;

    ReporterCallback(ClipReporter cellLayout, DataCallback dataCallback) {
        this.reporter = cellLayout;
        this.callback = dataCallback;
    }

    @Override
    public final void onError(int i, String desc) {
        if (this.callback != null) {
            this.callback.onError(i, desc);
        }
    }

    @Override
    public final void onSuccess(List<FeedItem<?>> data) {
        data.add(0, new FeedItem(6, UUID.randomUUID().toString(), null));
        if (this.callback != null) {
            this.callback.onSuccess(data);
        }
    }
}
