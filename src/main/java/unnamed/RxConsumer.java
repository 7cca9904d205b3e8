package unnamed;

/**
 * Takes one value of a stream (an item, an error or the subscription).
 */
public interface RxConsumer<T> {
    void accept(T value) throws Exception;
}
