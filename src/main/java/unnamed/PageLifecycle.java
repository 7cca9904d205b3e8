package unnamed;

/**
 * Visibility callbacks for a page.
 */
public interface PageLifecycle {
    void onHide();

    void onShow();
}
