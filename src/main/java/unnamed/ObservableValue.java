/*
 * Caches the latest non-null value pushed by an ObservableSource and tells the registered
 * listeners whenever it changes. The constructor subscribes to the source. Each reset from the
 * source subscribes again, optionally clearing the cached value first.
 */
package unnamed;

import java.util.HashSet;
import java.util.Set;

public final class ObservableValue<T> implements ValueObserver<T> {
    public T value;
    private final ObservableSource<T> source;
    private final boolean retainOnReset;
    /**
     * A set, so adding the same listener twice registers it only once.
     */
    private final Set<ChangeListener> listeners;

    public ObservableValue(ObservableSource<T> observableSource) {
        this(observableSource, false);
    }

    public ObservableValue(ObservableSource<T> observableSource, boolean retainOnReset) {
        this.source = observableSource;
        this.retainOnReset = retainOnReset;
        this.listeners = new HashSet<>();
        subscribe();
    }

    private void subscribe() {
        this.source.observe(this);
    }

    @Override
    public final void onReset() {
        if (!this.retainOnReset) {
            // The value is cleared only when the flag is not set; otherwise the last value survives
            // the reset.
            this.value = null;
        }
        subscribe();
    }

    public final void addListener(ChangeListener changeListener) {
        this.listeners.add(changeListener);
    }

    @Override
    public final void onValueChanged(T newValue) {
        // Null values and the very same object reference are ignored; an equal but distinct object
        // still counts as a change.
        if (newValue != null && this.value != newValue) {
            this.value = newValue;
            // Iterating over a copy lets a listener add or remove listeners while being notified.
            // Listeners are called in HashSet order, not in the order they were registered.
            for (ChangeListener listener : new HashSet<>(this.listeners)) {
                listener.onChanged();
            }
        }
    }

    public final void removeListener(ChangeListener changeListener) {
        this.listeners.remove(changeListener);
    }
}
