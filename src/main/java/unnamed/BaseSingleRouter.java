/*
 * Routes one event type, FilterEvent, to an abstract handler: findSubscribers binds it to index 0
 * with the constructor's sink, and dispatch calls onEvent for index 0.
 */
package unnamed;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

abstract class BaseSingleRouter implements EventSource, EventBus2 {
    private final EventBus2 sink;

    public BaseSingleRouter(EventBus2 sink) {
        this.sink = sink;
    }

    @Override
    public final Map<Class<?>, ProducerMethod> findProducers(Object listener) {
        return Collections.emptyMap();
    }

    @Override
    public final Map<Class<?>, Set<SubscriberMethod>> findSubscribers(Object listener) {
        Map<Class<?>, Set<SubscriberMethod>> methods = new HashMap(1);
        methods.put(FilterEvent.class, Collections.singleton(new IndexedSubscriberMethod(0, this.sink)));
        return methods;
    }

    @Override
    public final void dispatch(int methodId, Object event) {
        // Case 0 must match the index in findSubscribers, or the cast fails; other indices are
        // dropped.
        switch (methodId) {
            case 0:
                onEvent((FilterEvent) event);
                return;
            default:
                return;
        }
    }

    public abstract void onEvent(FilterEvent filterEvent);
}
