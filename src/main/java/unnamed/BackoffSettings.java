package unnamed;

/**
 * The server's retry backoff for ad requests: the first delay, the longest delay and the factor
 * each later attempt multiplies the delay by.
 */
public final class BackoffSettings {
    public final long initialDelay;
    public final long maxDelay;
    public final double multiplier;

    public BackoffSettings(long initialDelay, long maxDelay, double multiplier) {
        this.initialDelay = initialDelay;
        this.maxDelay = maxDelay;
        this.multiplier = multiplier;
    }
}
