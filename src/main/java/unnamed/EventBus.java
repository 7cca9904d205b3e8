/*
 * Static front for one shared Bus on the main thread. post counts nesting, so posted events that
 * are BusFlushListeners are called back only after the outermost post returns. register adds an
 * object's producers and subscribers to the bus maps and feeds values between them; unregister
 * removes them and marks them invalid. Objects registered through registerSticky are also recorded
 * per channel, so flushChannel can unregister them together.
 */
package unnamed;

import android.util.Log;

import java.util.Collection;
import java.util.EnumMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public final class EventBus {
    private static EventBus sInstance;
    /**
     * Objects recorded by registerSticky, per channel; a channel's list exists from its first
     * registration until flushChannel removes it.
     */
    private final EnumMap<BusChannel, List<Object>> handlersByChannel = new EnumMap<>(BusChannel.class);
    private final Bus bus;
    /**
     * Number of post calls currently on the stack; flush listeners run when it drops back to zero.
     */
    private int pendingDepth;
    /**
     * Posted events that are BusFlushListeners, collected in posting order since the depth was
     * last zero.
     */
    private final List<BusFlushListener> deferredEvents = new LinkedList<>();
    private static final EventBus INSTANCE = new EventBus();

    private EventBus() {
        // Handlers are looked up through BusHandlerFinder, so objects that are not EventSources
        // contribute no producers.
        this.bus = new Bus(BusExecutor.MAIN_THREAD, "main-bus", new BusHandlerFinder());
    }

    // An override instance, when set, takes precedence over the default one.
    private static EventBus getInstance() {
        return sInstance != null ? sInstance : INSTANCE;
    }

    /**
     * Unregisters every object recorded for the channel, then forgets the list. unregister logs
     * rather than throws on a missing handler, so one bad object does not stop the rest; an
     * unknown channel does nothing.
     */
    public static void flushChannel(BusChannel busChannel) {
        List<Object> objects = getInstance().handlersByChannel.get(busChannel);
        if (objects != null) {
            for (Object obj : objects) {
                unregister(obj);
            }
            getInstance().handlersByChannel.remove(busChannel);
        }
    }

    /**
     * E.g. posting A whose handler posts a flush listener B: depth goes 1, then 2, and back to 1
     * after B's dispatch, so B waits. When A's post returns, depth is 0 and B.onBusFlushed runs,
     * after A's own if A is also a listener, since A was queued first.
     */
    public static void post(final Object obj) {
        EventBus instance = getInstance();
        instance.pendingDepth++;
        if (obj instanceof BusFlushListener) {
            instance.deferredEvents.add((BusFlushListener) obj);
        }
        instance.bus.post(obj);
        // Flush listeners only once the outermost post has completed.
        instance.pendingDepth--;
        if (instance.pendingDepth == 0) {
            // Copied and cleared before the callbacks run, so a callback that posts again starts a
            // new batch instead of changing the list being iterated.
            List<BusFlushListener> flushed = new LinkedList<>(instance.deferredEvents);
            instance.deferredEvents.clear();
            for (BusFlushListener busFlushListener : flushed) {
                busFlushListener.onBusFlushed();
            }
        }
    }

    /**
     * register runs before the object is recorded, so an object whose registration throws is not
     * added to the channel.
     */
    public static void registerSticky(Object obj, BusChannel busChannel) {
        List<Object> list;
        if (getInstance().handlersByChannel.containsKey(busChannel)) {
            list = getInstance().handlersByChannel.get(busChannel);
        } else {
            list = new LinkedList<>();
            getInstance().handlersByChannel.put(busChannel, list);
        }
        register(obj);
        list.add(obj);
    }

    public static void postOrDefer(final Object obj) {
        // Off the main thread the post is handed to the UI thread instead of running on the
        // caller's thread.
        if (UiThreads.isMainThread()) {
            post(obj);
        } else {
            UiThreads.post(new Runnable() {
                @Override
                public final void run() {
                    EventBus.post(obj);
                }
            });
        }
    }

    /**
     * Throws on a null object, on a second producer for a type already produced, and when none of
     * an object's subscriber methods for a type is new. Unlike unregister, these errors reach the
     * caller.
     */
    public static void register(Object obj) {
        final Bus eventBus = getInstance().bus;
        if (obj == null) {
            throw new NullPointerException("Object to register must not be null.");
        }
        eventBus.enforcer.enforce(eventBus);
        // An object that is itself an EventSource reports its own producers and subscribers; any
        // other object goes through the bus's finder.
        EventSource finder = (obj instanceof EventSource) ? (EventSource) obj : eventBus.handlerFinder;
        Map<Class<?>, ProducerMethod> producers = finder.findProducers(obj);
        for (Class<?> type : producers.keySet()) {
            ProducerMethod producer = producers.get(type);
            // putIfAbsent keeps at most one producer per event type; a non-null result means
            // another object already produces it.
            ProducerMethod previous = eventBus.producersByType.putIfAbsent(type, producer);
            if (previous != null) {
                throw new IllegalArgumentException("Producer method for type " + type + " found on type "
                        + producer.target.getClass() + ", but already registered by type "
                        + previous.target.getClass() + ".");
            }
            Set<SubscriberMethod> handlers = eventBus.handlersByType.get(type);
            if (handlers != null && !handlers.isEmpty()) {
                for (SubscriberMethod subscriberMethod : handlers) {
                    // Subscribers registered earlier receive the new producer's value at once.
                    Bus.dispatchProducerResult(subscriberMethod, producer);
                }
            }
        }
        Map<Class<?>, Set<SubscriberMethod>> subscribers = finder.findSubscribers(obj);
        for (Class<?> type : subscribers.keySet()) {
            Set<SubscriberMethod> handlers = eventBus.handlersByType.get(type);
            if (handlers == null) {
                Set<SubscriberMethod> created = new CopyOnWriteArraySet<>();
                // If another thread stored a set first, that set is used and the freshly created
                // one is dropped.
                handlers = eventBus.handlersByType.putIfAbsent(type, created);
                if (handlers == null) {
                    handlers = created;
                }
            }
            // addAll returns false only when every method was already present, which is how a
            // repeated registration is detected.
            if (!handlers.addAll(subscribers.get(type))) {
                throw new IllegalArgumentException("Object already registered.");
            }
        }
        // Feed the new subscribers with values from already registered producers.
        for (Map.Entry<Class<?>, Set<SubscriberMethod>> entry : subscribers.entrySet()) {
            ProducerMethod producer = eventBus.producersByType.get(entry.getKey());
            // valid is checked again inside the loop because a subscriber run by a dispatch may
            // unregister the producer, which clears the flag.
            if (producer != null && producer.valid) {
                for (SubscriberMethod subscriberMethod : entry.getValue()) {
                    if (!producer.valid) {
                        break;
                    }
                    if (subscriberMethod.isValid()) {
                        Bus.dispatchProducerResult(subscriberMethod, producer);
                    }
                }
            }
        }
    }

    /**
     * Only IllegalArgumentException is caught and logged, so a null object still throws
     * NullPointerException to the caller.
     */
    public static void unregister(Object obj) {
        try {
            final Bus eventBus = getInstance().bus;
            if (obj == null) {
                throw new NullPointerException("Object to unregister must not be null.");
            }
            eventBus.enforcer.enforce(eventBus);
            EventSource finder = (obj instanceof EventSource) ? (EventSource) obj : eventBus.handlerFinder;
            for (Map.Entry<Class<?>, ProducerMethod> entry : finder.findProducers(obj).entrySet()) {
                Class<?> cls = entry.getKey();
                ProducerMethod registered = eventBus.producersByType.get(cls);
                ProducerMethod producer = entry.getValue();
                // The producer must be the very one registered for the type; a different or absent
                // one means the object was not registered.
                if (producer == null || !producer.equals(registered)) {
                    throw new IllegalArgumentException("Missing event producer for an annotated method. Is " + obj.getClass() + " registered?");
                }
                // Clearing valid stops any register loop still dispatching from this producer.
                eventBus.producersByType.remove(cls).valid = false;
            }
            for (Map.Entry<Class<?>, Set<SubscriberMethod>> entry2 : finder.findSubscribers(obj).entrySet()) {
                Set<SubscriberMethod> handlers = eventBus.getHandlersForEventType(entry2.getKey());
                Collection<SubscriberMethod> collection = entry2.getValue();
                // Every subscriber method of the object must still be registered, otherwise
                // nothing is removed for that type.
                if (handlers == null || !handlers.containsAll(collection)) {
                    throw new IllegalArgumentException("Missing event handler for an annotated method. Is " + obj.getClass() + " registered?");
                }
                for (SubscriberMethod subscriberMethod : handlers) {
                    if (collection.contains(subscriberMethod)) {
                        // Matching methods are invalidated before they are removed, so a dispatch
                        // already holding one can see that it is gone.
                        subscriberMethod.invalidate();
                    }
                }
                handlers.removeAll(collection);
            }
        } catch (IllegalArgumentException e) {
            Log.e("EventDispatcher", "Error when unregistering event handler", e);
        }
    }
}
