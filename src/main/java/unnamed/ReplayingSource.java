package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Completes all waiting subscribers when receiving
 * a network state update indicating connectivity.
 */
final class ReplayingSource implements ConfigSource2, NetworkListener
{
    final List<SignalEmitter> observers;
    boolean enabled;

    ReplayingSource(NetworkState state) {
        this.observers = new ArrayList<>();
        // Starts enabled when already connected, so observe() completes immediately.
        this.enabled = state.isConnected();
    }

    @Override
    public final Signal observe() {
        SubscriptionEmitter source = new SubscriptionEmitter(this);
        NullChecks.requireNonNull(source, "source is null");
        Signal signal = new EmitterSignal(source);
        Mapper hook = AssemblyHooks.signalAssemblyHook;
        // The assembly hook wraps the signal only when one is installed.
        return hook != null ? (Signal) AssemblyHooks.applyHook(hook, signal) : signal;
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
            for (Iterator<SignalEmitter> it = new ArrayList<>(this.observers).iterator(); it.hasNext();) {
                SignalEmitter observer = it.next();
                // An observer stays in the list until its disposable removes it.
                observer.complete();
            }
        }
    }
}
