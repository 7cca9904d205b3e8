/*
 * Callbacks that VisibilityAwareFragment forwards from back handling, lifecycle steps and
 * hidden-state changes.
 */
package unnamed;

public interface VisibilityController {

    boolean isBackHandled();

    void onActiveChanged(boolean active);

    void onDestroy();

    void onVisibilityChanged(boolean active);

    void onViewDestroyed();
}
