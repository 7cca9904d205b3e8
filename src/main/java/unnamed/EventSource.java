package unnamed;

import java.util.Map;
import java.util.Set;

/**
 * Finds the producers and subscribers of an object that is registered on the bus. An object that
 * implements this itself supplies its own table (see {@link EventBus#register}); any other object
 * is searched by {@link #ANNOTATED}, which reads its {@link Subscribe} methods.
 *
 * Implementations name the two lookups either find... or get...; each form falls back on the other,
 * so an implementation overrides one form of each.
 */
public interface EventSource {
    EventSource ANNOTATED = new AnnotatedEventSource();

    default Map<Class<?>, ProducerMethod> findProducers(Object listener) {
        return getProducers(listener);
    }

    default Map<Class<?>, Set<SubscriberMethod>> findSubscribers(Object listener) {
        return getSubscribers(listener);
    }

    default Map<Class<?>, ProducerMethod> getProducers(Object listener) {
        return findProducers(listener);
    }

    default Map<Class<?>, Set<SubscriberMethod>> getSubscribers(Object listener) {
        return findSubscribers(listener);
    }
}
