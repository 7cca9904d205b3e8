/*
 * Collects one child's check result for a LifecycleCallbackGroup. All callbacks made in one
 * checkAll share the pending set and results list. Each call removes its own child from pending
 * and records the value. Once pending is empty, the outer callback gets true only if no recorded
 * result is false.
 */
package unnamed;

import java.util.List;
import java.util.Set;

final class AggregateResultCallback implements ValueConsumer {
    final LifecycleCallbackGroup owner;
    final Set pending;
    final ContentLoaderBase child;
    final List results;
    final ValueConsumer callback;

    AggregateResultCallback(LifecycleCallbackGroup owner,
                            Set pending,
                            ContentLoaderBase child,
                            List results,
                            ValueConsumer callback) {
        this.owner = owner;
        this.pending = pending;
        this.child = child;
        this.results = results;
        this.callback = callback;
    }

    @Override
    public final void accept(Object value) {
        pending.remove(child);
        results.add(value);
        if (pending.isEmpty()) {
            // For example, results [true, false] give false and [true, true] give true.
            callback.accept(!results.contains(false));
        }
    }
}
