/*
 * Listener that DeviceIdleMonitor calls after its cached idle state flips.
 */
package unnamed;

public interface LifecycleCallbacks {
    void onIdleChanged();
}
