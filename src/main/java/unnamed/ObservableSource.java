/*
 * Subscribes lazily to a value source that subclasses supply through subscribe, caches the
 * delivered value and hands it to observers. Observers that arrive before a value wait in
 * pendingObservers; on delivery they move one at a time into the weakly held observers set and are
 * notified. A null value starts the RetryTimer, whose SourceCallback calls deactivate; that drops
 * the value, tells each observer through onReset, and subscribes again if anyone is waiting. A
 * non-null value stops the timer.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.WeakHashMap;

public abstract class ObservableSource<T> {
    /**
     * While either flag is set, ensureSubscribed returns at once, so one subscription serves all
     * observers.
     */
    boolean subscribing;
    boolean hasValue;
    protected ObservableSource(ConnectivityMonitor connectivityMonitor) {
        lifecycle = new RetryTimer(connectivityMonitor, new SourceCallback(this, (byte) 0));
    }

    /**
     * Non-zero only while observe is inside ensureSubscribed; a deactivate at that moment
     * subscribes again so the observe call is not left without a source.
     */
    private int nestingDepth;
    /**
     * Keys are weak, so an observer nobody else references can be garbage collected and silently
     * dropped; pending observers are held strongly.
     */
    Set<ValueObserver<T>> observers = Collections.newSetFromMap(new WeakHashMap<ValueObserver<T>, Boolean>());
    HashSet<ValueObserver<T>> pendingObservers = new HashSet<>();
    private Disposable subscription;
    T value;
    final RetryTimer lifecycle;
    /**
     * Set when deactivate runs while a subscribe call is still in progress; checked after
     * subscribe returns, and cleared by a new subscription or a delivered value.
     */
    boolean pendingCancel;

    private void ensureSubscribed() {
        if (subscribing || hasValue)
            return;

        hasValue = false;
        pendingCancel = false;
        subscribing = true;
        subscription = subscribe(new ValueListener2<T>() {
            @Override
            public void onValue(T newValue) {
                pendingCancel = false;
                subscribing = false;
                value = newValue;
                hasValue = true;
                // A null value still counts as delivered and reaches observers, but the started
                // timer later clears it through deactivate.
                if (newValue == null)
                    lifecycle.start();
                else
                    lifecycle.stop();
                // hasValue is checked on every pass because an observer's onValueChanged may
                // trigger deactivate; the remaining observers then stay pending. Taking a fresh
                // iterator each time avoids iterating a set that callbacks may change.
                for (ObservableSource<T> self = ObservableSource.this; !self.pendingObservers.isEmpty() && self.hasValue;) {
                    ValueObserver<T> pendingObserver = self.pendingObservers.iterator().next();
                    self.pendingObservers.remove(pendingObserver);
                    self.observers.add(pendingObserver);
                    pendingObserver.onValueChanged(self.value);
                }

            }
        });
        // Cancelled while subscribing: release the subscription right away
        if (pendingCancel) {
            subscription.dispose();
            subscription = null;
        }
    }

    public abstract Disposable subscribe(ValueListener2<T> valueListener);

    /**
     * With a value held, it clears the value and resets all observers; with a subscription in
     * progress, it cancels that subscription instead.
     */
    protected final void deactivate() {
        if (hasValue) {
            hasValue = false;
            value = null;
            // Copying before clearing means observers that observe again from onReset are
            // registered anew rather than added to the set being iterated.
            ArrayList<ValueObserver<T>> tmp = new ArrayList<>(observers);
            observers.clear();
            for (ValueObserver<T> observer : tmp)
                observer.onReset();
        } else if (subscribing) {
            if (subscription != null)
                subscription.dispose();
            pendingCancel = true;
            subscribing = false;
            subscription = null;
        }
        // Only subscribes again if someone is waiting or observe is running; otherwise the source
        // stays idle until the next observe.
        if (nestingDepth > 0 || !pendingObservers.isEmpty())
            ensureSubscribed();
    }

    /**
     * register, request and addListener all delegate to observe unchanged.
     */
    public final void register(ValueObserver<T> observer) {
        observe(observer);
    }

    public final void request(ValueObserver<T> observer) {
        observe(observer);
    }

    public final void addListener(ValueObserver<T> observer) {
        observe(observer);
    }

    /**
     * Removes the observer from both sets but leaves the subscription and cached value as they
     * are.
     */
    public final void removeListener(ValueObserver<T> observer) {
        observers.remove(observer);
        pendingObservers.remove(observer);
    }

    public final void observe(ValueObserver<T> observer) {
        // A null observer only starts the subscription and registers nobody.
        if (observer == null) {
            ensureSubscribed();
            return;
        }

        ++nestingDepth;
        ensureSubscribed();
        --nestingDepth;
        // If a value is cached, or subscribe delivered one during ensureSubscribed, the observer
        // is notified at once; otherwise it waits for delivery.
        if (hasValue) {
            observers.add(observer);
            observer.onValueChanged(value);
        } else {
            pendingObservers.add(observer);
        }
    }
}
