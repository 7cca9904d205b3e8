package unnamed;

/**
 * A running subscription that can be cancelled.
 */
public interface RxDisposable {
    void dispose();

    boolean isDisposed();
}
