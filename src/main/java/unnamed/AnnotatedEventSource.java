package unnamed;

import java.lang.reflect.Method;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Finds the bus handlers of an object by reflection: every public one-argument method of its class
 * (and its superclasses) marked {@link Subscribe}, {@link EventSubscriber} or {@link EventHandler}.
 * The methods of each class are looked up once and cached.
 */
final class AnnotatedEventSource implements EventSource {
    private static final Map<Class<?>, Map<Class<?>, Set<Method>>> CACHE = new ConcurrentHashMap<>();

    @Override
    public Map<Class<?>, ProducerMethod> findProducers(Object listener) {
        return Collections.emptyMap();
    }

    @Override
    public Map<Class<?>, Set<SubscriberMethod>> findSubscribers(Object listener) {
        Map<Class<?>, Set<SubscriberMethod>> result = new HashMap<>();
        for (Map.Entry<Class<?>, Set<Method>> entry : methodsOf(listener.getClass()).entrySet()) {
            Set<SubscriberMethod> handlers = new HashSet<>();
            for (Method method : entry.getValue()) {
                handlers.add(new SubscriberMethod(listener, method));
            }
            result.put(entry.getKey(), handlers);
        }
        return result;
    }

    private static Map<Class<?>, Set<Method>> methodsOf(Class<?> cls) {
        Map<Class<?>, Set<Method>> methods = CACHE.get(cls);
        if (methods != null) {
            return methods;
        }
        methods = new HashMap<>();
        Set<String> seen = new HashSet<>();
        for (Class<?> c = cls; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Method method : c.getDeclaredMethods()) {
                if (method.isBridge() || method.isSynthetic() || !isHandler(method)) {
                    continue;
                }
                Class<?>[] parameters = method.getParameterTypes();
                if (parameters.length != 1) {
                    throw new IllegalArgumentException("Method " + method
                            + " is marked as an event handler but takes " + parameters.length
                            + " arguments; it must take exactly one.");
                }
                // An override in a subclass hides the method it overrides.
                if (!seen.add(method.getName() + parameters[0].getName())) {
                    continue;
                }
                method.setAccessible(true);
                Set<Method> set = methods.get(parameters[0]);
                if (set == null) {
                    set = new HashSet<>();
                    methods.put(parameters[0], set);
                }
                set.add(method);
            }
        }
        CACHE.put(cls, methods);
        return methods;
    }

    private static boolean isHandler(Method method) {
        return method.isAnnotationPresent(Subscribe.class)
                || method.isAnnotationPresent(EventSubscriber.class)
                || method.isAnnotationPresent(EventHandler.class);
    }
}
