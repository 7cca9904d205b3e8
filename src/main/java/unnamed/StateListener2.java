package unnamed;

/**
 * idle is false when the change went straight to waiters.
 */
public interface StateListener2 {
    /*
     * The implementations and their callers name both calls in two ways (onChanged or
     * onAvailabilityChanged, onCleared or clear); each form falls back on the other, so an
     * implementation overrides one form of each.
     */

    default void onChanged(boolean loaded, boolean idle) {
        onAvailabilityChanged(loaded, idle);
    }

    default void onAvailabilityChanged(boolean loaded, boolean idle) {
        onChanged(loaded, idle);
    }

    default void onCleared() {
        clear();
    }

    default void clear() {
        onCleared();
    }
}
