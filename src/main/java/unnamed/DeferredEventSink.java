/*
 * Forwards each dispatched event to the target sink or, while deferring is set, appends it with
 * its index to the queue instead; after each direct delivery the optional afterDispatch hook runs.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

final class DeferredEventSink implements EventBus2 {
    EventBus2 target;
    Runnable afterDispatch;
    final List<QueuedEvent> queue = new ArrayList();
    boolean deferring = false;

    @Override
    public final void dispatch(int methodId, Object obj) {
        if (this.deferring) {
            this.queue.add(new QueuedEvent(methodId, obj));
            return;
        }
        // Target must be set before any event arrives while deferring is off.
        this.target.dispatch(methodId, obj);
        if (this.afterDispatch != null) {
            this.afterDispatch.run();
        }
    }
}
