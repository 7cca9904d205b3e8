package unnamed;

/**
 * Single-method callback that receives one value.
 */
public interface ValueConsumer<T> {
    void accept(T value);
}
