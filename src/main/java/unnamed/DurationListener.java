package unnamed;

/**
 * Receives elapsed uptime in milliseconds for a timed span.
 */
public interface DurationListener {
    void onDuration(long j);
}
