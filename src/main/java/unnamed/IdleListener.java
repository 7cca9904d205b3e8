/*
 * Called when PendingEventQueue turns idle; PopupCoordinator answers by calling showNext.
 */
package unnamed;

public interface IdleListener {
    void onIdle();
}
