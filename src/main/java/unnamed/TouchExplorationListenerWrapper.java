package unnamed;

import android.view.accessibility.AccessibilityManager;

/**
 * Hands the platform's touch exploration changes to a TouchExplorationListener. Two wrappers of
 * the same listener are equal, so a new wrapper removes the one that was added.
 */
final class TouchExplorationListenerWrapper implements AccessibilityManager.TouchExplorationStateChangeListener {
    final TouchExplorationListener listener;

    TouchExplorationListenerWrapper(TouchExplorationListener listener) {
        this.listener = listener;
    }

    @Override
    public void onTouchExplorationStateChanged(boolean enabled) {
        listener.onTouchExplorationStateChanged(enabled);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof TouchExplorationListenerWrapper
                && listener.equals(((TouchExplorationListenerWrapper) o).listener);
    }

    @Override
    public int hashCode() {
        return listener.hashCode();
    }
}
