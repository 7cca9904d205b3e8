package unnamed;

/**
 * Start and end times in milliseconds; unset fields stay 0.
 */
final class EndRecord {
    long startMs, endMs;
}
