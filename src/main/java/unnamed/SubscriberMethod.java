package unnamed;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * One handler on the bus: a method of a registered object that takes the event. It stays valid
 * until its object is unregistered; an invalid handler receives nothing more.
 */
public class SubscriberMethod {
    final Object target;
    private final Method method;
    private final int hashCode;
    private boolean valid = true;

    SubscriberMethod(Object target, Method method) {
        if (target == null) {
            throw new NullPointerException("EventHandler target cannot be null.");
        }
        this.target = target;
        this.method = method;
        this.hashCode = 31 * (method == null ? 0 : method.hashCode()) + System.identityHashCode(target);
    }

    public boolean isValid() {
        return valid;
    }

    public void invalidate() {
        valid = false;
    }

    public void handleEvent(Object event) throws InvocationTargetException {
        if (!valid) {
            throw new IllegalStateException(toString() + " has been invalidated and can no longer handle events.");
        }
        try {
            method.invoke(target, event);
        } catch (IllegalAccessException e) {
            throw new AssertionError(e);
        } catch (InvocationTargetException e) {
            if (e.getCause() instanceof Error) {
                throw (Error) e.getCause();
            }
            throw e;
        }
    }

    @Override
    public String toString() {
        return "[SubscriberMethod " + method + "]";
    }

    @Override
    public int hashCode() {
        return hashCode;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        SubscriberMethod other = (SubscriberMethod) obj;
        return method.equals(other.method) && target == other.target;
    }
}
