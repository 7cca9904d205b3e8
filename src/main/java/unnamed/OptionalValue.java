package unnamed;

/**
 * A slot that holds one value or none, such as a callback that a test or a debug screen sets to
 * hear of session changes.
 */
public final class OptionalValue {
    private Object value;

    public final boolean isPresent() {
        return value != null;
    }

    public final Object get() {
        return value;
    }

    public final void set(Object value) {
        this.value = value;
    }
}
