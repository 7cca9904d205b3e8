package unnamed;

/**
 * Callback for position events.
 * Use with TouchGestureTracker.
 */
public interface PointListener {
    /**
     * Receives the last tracked position once it has stayed within the radius for the delay.
     */
    void onPosition(int x, int y);
}
