/*
 * Holds a client through a weak reference; matches is true only for a non-null client that is the
 * current referent.
 */
package unnamed;

import java.lang.ref.WeakReference;

public final class WeakCallbackRef {
    public WeakReference<TimedMessageClient> target;
    int refCount;
    boolean pinned;

    final boolean matches(TimedMessageClient cb) {
        return cb != null && target.get() == cb;
    }

}
