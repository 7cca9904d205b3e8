package unnamed;

/**
 * Given the number of items available, or -1 when the wait was cancelled.
 */
public interface LoadWaiter {
    /*
     * The implementations and their callers name this one call in three ways (onResolved,
     * onResult, onLoaded); each form falls back on the next, so an implementation overrides one.
     */

    default void onResolved(int count) {
        onResult(count);
    }

    default void onResult(int count) {
        onLoaded(count);
    }

    default void onLoaded(int count) {
        onResolved(count);
    }
}
