/*
 * Lifecycle hub that always reports itself as started.
 */
package unnamed;

public final class DefaultPolicy extends LifecycleHub {
    @Override
    public final boolean isStarted() {
        return true;
    }
}
