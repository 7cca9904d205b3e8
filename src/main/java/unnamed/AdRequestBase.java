/*
 * Common state for a queued ad request: the owning RequestQueueAdProvider, the ranked request it
 * serves, and the listeners that QueuedAdRequest notifies once and then clears when the request
 * ends.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public abstract class AdRequestBase implements AdRequestHandle {

    final RequestQueueAdProvider provider;
    AdRankedRequest request;
    final List<AdRequestListener> listeners;

    protected AdRequestBase(RequestQueueAdProvider provider) {
        this.provider = provider;
        this.listeners = new ArrayList<>();
    }

    void setRequest(AdRankedRequest req) {
        this.request = req;
    }

    @Override
    public final void addListener(AdRequestListener listener) {
        this.listeners.add(listener);
    }
}
