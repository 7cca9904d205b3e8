/*
 * Wraps an IBinder so that equality and hashing follow the wrapped binder. Two wrappers are equal
 * exactly when their binders are equal, and the hash is the binder's hash.
 */
package unnamed;

import android.os.IBinder;

final class BinderWrapper2 implements BinderHandle {
    private final IBinder binder;

    BinderWrapper2(IBinder binder) { this.binder = binder; }

    @Override
    public final boolean equals(Object obj) {
        return (obj instanceof BinderWrapper2) &&
                (((BinderWrapper2) obj).binder.equals(this.binder));
    }

    @Override
    public final int hashCode() { return this.binder.hashCode(); }
}
