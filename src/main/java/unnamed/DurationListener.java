package unnamed;

/**
 * Receives elapsed uptime in milliseconds for a timed span.
 */
public interface DurationListener {
    void onDuration(long j);

    /** A timed span started; delta is in milliseconds. */
    default void onSessionStart(long delta) {
    }
}
