/*
 * Fans one display callback out over several providers that load at the same time. It counts their
 * answers so the caller hears at most once: either the first ad any provider delivers, or, after
 * every provider has failed, one status holding all their messages.
 */
package unnamed;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

final class CompositeAdCallback implements AdDisplayCallback {
    private final List<String> errors;
    AdDisplayCallback listener;
    final VisualAdRef provider;
    private int responseCount;
    private final int totalCount;

    CompositeAdCallback(VisualAdRef versatileAdRequest, AdDisplayCallback callback, int totalCount) {
        this.provider = versatileAdRequest;
        this.listener = callback;
        this.totalCount = totalCount;
        this.errors = new ArrayList<>(this.totalCount);
    }

    // Forwards the first ad, or the collected errors once every provider has answered
    private boolean notifyResult(FeedItemBase item) {
        this.responseCount++;
        if (this.listener == null) {
            return false;
        }
        // With totalCount 2, a first error returns here (1 of 2); the second error falls through
        // and reports both messages joined by a newline.
        if (item == null && this.responseCount != this.totalCount) {
            return false;
        }
        AdDisplayCallback cb = this.listener;
        // Nulling the listener before calling out makes later answers return false at the check
        // above, and lets VisualAdRef stop starting providers.
        this.listener = null;
        if (item != null) {
            this.provider.callback.putVisual(item, this.provider);
            return cb.accepts(item);
        }
        cb.onEvent(this.provider.formatStatus(TextUtils.join("\n", this.errors)));
        return false;
    }

    @Override
    public final void onEvent(String status) {
        this.errors.add(status);
        notifyResult(null);
    }

    @Override
    public final boolean accepts(FeedItemBase item) {
        return notifyResult(item);
    }
}
