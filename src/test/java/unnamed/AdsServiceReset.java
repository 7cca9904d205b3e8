package unnamed;

import java.lang.reflect.Field;
import java.util.HashSet;
import java.util.Set;

/**
 * Lets a test start with no ads service, as a new run of the app does: the app's services are
 * static and outlive a test's application, and the tests that start the program make one too.
 */
final class AdsServiceReset {
    private AdsServiceReset() {
    }

    static void reset() throws Exception {
        Field service = AppContext.class.getDeclaredField("adService");
        service.setAccessible(true);
        service.set(null, null);
        // The event subscriber of an earlier service goes with it, as it does when the process ends.
        Field instance = EventBus.class.getDeclaredField("INSTANCE");
        instance.setAccessible(true);
        Field busField = EventBus.class.getDeclaredField("bus");
        busField.setAccessible(true);
        Bus bus = (Bus) busField.get(instance.get(null));
        Set<Object> subscribers = new HashSet<>();
        for (Set<SubscriberMethod> methods : bus.handlersByType.values()) {
            for (SubscriberMethod method : methods) {
                if (method.target instanceof AdEventSubscriber) {
                    subscribers.add(method.target);
                }
            }
        }
        for (Object subscriber : subscribers) {
            EventBus.unregister(subscriber);
        }
    }
}
