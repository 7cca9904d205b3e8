/*
 * Receives PopupHost2 visibility changes; PopupCoordinator shows the next popup on false.
 */
package unnamed;

interface PopupVisibilityListener {
    void onVisibilityChanged(boolean visible);
}
