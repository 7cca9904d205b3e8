package unnamed;

/**
 * Given the number of items available, or -1 when the wait was cancelled.
 */
public interface LoadCallback3 {
    void onResolved(int count);
}
