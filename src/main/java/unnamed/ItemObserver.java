package unnamed;

/**
 * Waits for the content of a loadable news item: onShow once its items have arrived, onHide when
 * the load ended without any.
 */
public interface ItemObserver {
    void onShow();

    void onHide();
}
