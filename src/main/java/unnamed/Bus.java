package unnamed;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayDeque;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

/**
 * The event bus behind {@link EventBus}: keeps the producers and subscribers by event type and
 * delivers each posted event to every subscriber of its class and of the class's supertypes.
 * Events posted from inside a handler are queued and delivered after the current one, in order.
 */
public final class Bus {
    final BusExecutor enforcer;
    final EventSource handlerFinder;
    private final String identifier;
    final ConcurrentMap<Class<?>, ProducerMethod> producersByType = new ConcurrentHashMap<>();
    final ConcurrentMap<Class<?>, Set<SubscriberMethod>> handlersByType = new ConcurrentHashMap<>();

    private final ThreadLocal<Queue<QueuedDelivery>> eventsToDispatch = new ThreadLocal<Queue<QueuedDelivery>>() {
        @Override
        protected Queue<QueuedDelivery> initialValue() {
            return new ArrayDeque<>();
        }
    };
    private final ThreadLocal<Boolean> isDispatching = new ThreadLocal<Boolean>() {
        @Override
        protected Boolean initialValue() {
            return false;
        }
    };
    private static final Map<Class<?>, Set<Class<?>>> flattenCache = new ConcurrentHashMap<>();

    public Bus(BusExecutor enforcer, String identifier, EventSource handlerFinder) {
        this.enforcer = enforcer;
        this.identifier = identifier;
        this.handlerFinder = handlerFinder;
    }

    @Override
    public String toString() {
        return "[Bus \"" + identifier + "\"]";
    }

    Set<SubscriberMethod> getHandlersForEventType(Class<?> type) {
        return handlersByType.get(type);
    }

    /** Delivers the producer's current value, if any, to one subscriber. */
    static void dispatchProducerResult(SubscriberMethod handler, ProducerMethod producer) {
        Object event;
        try {
            event = producer.produceEvent();
        } catch (InvocationTargetException e) {
            throw new RuntimeException("Producer " + producer + " threw an exception.", e.getCause());
        }
        if (event != null) {
            dispatch(event, handler);
        }
    }

    public void post(Object event) {
        if (event == null) {
            throw new NullPointerException("Event to post must not be null.");
        }
        enforcer.enforce(this);
        for (Class<?> type : flattenHierarchy(event.getClass())) {
            Set<SubscriberMethod> handlers = getHandlersForEventType(type);
            if (handlers != null) {
                for (SubscriberMethod handler : handlers) {
                    eventsToDispatch.get().offer(new QueuedDelivery(event, handler));
                }
            }
        }
        dispatchQueuedEvents();
    }

    private void dispatchQueuedEvents() {
        // A post from inside a handler only queues; the outer loop delivers it.
        if (isDispatching.get()) {
            return;
        }
        isDispatching.set(true);
        try {
            QueuedDelivery delivery;
            while ((delivery = eventsToDispatch.get().poll()) != null) {
                if (delivery.handler.isValid()) {
                    dispatch(delivery.event, delivery.handler);
                }
            }
        } finally {
            isDispatching.set(false);
        }
    }

    private static void dispatch(Object event, SubscriberMethod handler) {
        try {
            handler.handleEvent(event);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            throw new RuntimeException("Could not dispatch event: " + event.getClass() + " to handler " + handler, cause);
        }
    }

    private static Set<Class<?>> flattenHierarchy(Class<?> concreteClass) {
        Set<Class<?>> classes = flattenCache.get(concreteClass);
        if (classes == null) {
            Set<Class<?>> found = new HashSet<>();
            List<Class<?>> parents = new LinkedList<>();
            parents.add(concreteClass);
            while (!parents.isEmpty()) {
                Class<?> clazz = parents.remove(0);
                if (found.add(clazz)) {
                    Collections.addAll(parents, clazz.getInterfaces());
                    if (clazz.getSuperclass() != null) {
                        parents.add(clazz.getSuperclass());
                    }
                }
            }
            classes = Collections.unmodifiableSet(found);
            flattenCache.put(concreteClass, classes);
        }
        return classes;
    }

    private static final class QueuedDelivery {
        final Object event;
        final SubscriberMethod handler;

        QueuedDelivery(Object event, SubscriberMethod handler) {
            this.event = event;
            this.handler = handler;
        }
    }
}
