/*
 * The public attempt and startTime fields start at 1 and at the source's start time; nextDeadline
 * adds the backoff delay for the current attempt to startTime.
 */
package unnamed;

public final class RetrySchedule
{
    private final ExponentialBackoff backoff;
    public int attempt;
    public long startTime;
    public final TimeRange source;
    
    public RetrySchedule(final TimeRange source, final ExponentialBackoff backoff) {
        this.backoff = backoff;
        this.source = source;
        this.attempt = 1;
        this.startTime = this.source.getStartTime();
    }
    
    public final long nextDeadline() {
        return this.startTime + this.backoff.delayForAttempt(this.attempt);
    }
}
