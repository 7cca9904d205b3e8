package unnamed;

/**
 * Receives the result of an asynchronous request.
 */
public interface ResultListener<T> {
    void onValue(T value);
}
