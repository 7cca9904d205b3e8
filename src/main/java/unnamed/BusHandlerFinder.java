/*
 * Handler finder for the main bus: it reports no producers for any object and takes subscribers
 * from the shared EventSource.ANNOTATED finder.
 */
package unnamed;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

final class BusHandlerFinder implements EventSource {
    BusHandlerFinder() {
    }

    @Override
    public final Map<Class<?>, ProducerMethod> findProducers(Object obj) {
        return Collections.emptyMap();
    }

    @Override
    public final Map<Class<?>, Set<SubscriberMethod>> findSubscribers(Object obj) {
        return EventSource.ANNOTATED.findSubscribers(obj);
    }
}
