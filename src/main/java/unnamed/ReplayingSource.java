package unnamed;

import io.reactivex.Completable;
import io.reactivex.CompletableEmitter;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.internal.operators.completable.CompletableCreate;
import io.reactivex.plugins.RxJavaPlugins;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Completes all waiting subscribers when receiving
 * a network state update indicating connectivity.
 */
final class ReplayingSource implements ConfigSource2, NetworkListener
{
    final List<CompletableEmitter> observers;
    boolean enabled;

    ReplayingSource(NetworkState state) {
        this.observers = new ArrayList<>();
        // Starts enabled when already connected, so observe() completes immediately.
        this.enabled = state.isConnected();
    }

    @Override
    public final Completable observe() {
        SubscriptionEmitter source = new SubscriptionEmitter(this);
        ObjectHelper.requireNonNull(source, "source is null");
        return RxJavaPlugins.onAssembly(new CompletableCreate(source));
    }

    @Override
    public final void onNetworkChanged(NetworkState state)
    {
        boolean oldEnabled = enabled;
        enabled = state.isConnected();
        // Only a change from disconnected to connected completes the waiters. Repeated connected
        // updates do nothing.
        if (!oldEnabled && enabled) {
            // Copy to avoid modifying the iterated collection in case an
            // observer synchronously removes itself from the collection.
            for (Iterator<CompletableEmitter> it = new ArrayList<>(this.observers).iterator(); it.hasNext();) {
                CompletableEmitter observer = it.next();
                // An observer stays in the list until its disposable removes it.
                observer.onComplete();
            }
        }
    }
}
