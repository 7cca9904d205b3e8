package unnamed;

/**
 * Immutable holder for one int.
 */
public final class ValueHolder2 {
    public final int value;

    public ValueHolder2(int i) {
        this.value = i;
    }
}
