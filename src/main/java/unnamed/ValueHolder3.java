package unnamed;

/**
 * A bus event that carries one number, such as the result code of a finished sync.
 */
public final class ValueHolder3 {
    public final int value;

    public ValueHolder3(int value) {
        this.value = value;
    }
}
