/*
 * Base observer that passes each non-null value to applyValue. A null value only marks the
 * listener pending; the next onReset then registers it with its source again, once, and clears the
 * mark.
 */
package unnamed;

public abstract class ValueListener<T> implements ValueObserver<T> {
    private final ObservableSource<T> owner;
    private boolean pending;

    public ValueListener(ObservableSource<T> owner) {
        this.owner = owner;
    }

    public abstract void applyValue(T value);

    @Override
    public final void onReset() {
        if (this.pending) {
            this.pending = false;
            this.owner.observe(this);
        }
    }

    @Override
    public final void onValueChanged(T value) {
        if (value == null) {
            this.pending = true;
        } else {
            applyValue(value);
        }
    }
}
