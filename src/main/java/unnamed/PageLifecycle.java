package unnamed;

/**
 * Visibility callbacks for a page; a page waiting for an item's content is one of the item's
 * observers.
 */
public interface PageLifecycle extends ItemObserver {
    void onHide();

    void onShow();
}
