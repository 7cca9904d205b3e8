package unnamed;

/**
 * Told when the browser's layout changed.
 */
public interface LayoutObserver {
    void onLayoutChanged();
}
