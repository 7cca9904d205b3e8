/*
 * Delayed refresh task. If the controller is still reachable, it clears the scheduled flag and
 * runs a non-animated refresh check, which may load now or post the timer again.
 */
package unnamed;

import java.lang.ref.WeakReference;

final class WeakRefreshRunnable implements Runnable {

    private final WeakReference<RefreshController> controllerRef;

    WeakRefreshRunnable(WeakReference<RefreshController> controllerRef) {
        this.controllerRef = controllerRef;
    }

    @Override
    public final void run() {
        if(controllerRef.get() != null) {
            controllerRef.get().refreshScheduled = false;
            controllerRef.get().shouldRefresh(false);
        }
    }

}
