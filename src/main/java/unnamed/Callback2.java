package unnamed;

/**
 * Single-method callback receiving one value of type T.
 */
public interface Callback2<T> {
    void accept(T value);
}
