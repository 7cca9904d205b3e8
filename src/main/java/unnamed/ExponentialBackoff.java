/*
 * Computes a capped exponential delay for each attempt and compares instances by value. Attempt 1
 * gives initialDelay, each later attempt multiplies it by multiplier, and the result never exceeds
 * maxDelay. equals and hashCode use the same three fields.
 */
package unnamed;

public final class ExponentialBackoff
{
    private final long initialDelay;
    private final long maxDelay;
    private final double multiplier;
    
    public ExponentialBackoff(final long initialDelay, final long maxDelay, final double multiplier) {
        this.initialDelay = initialDelay;
        this.maxDelay = maxDelay;
        this.multiplier = multiplier;
    }
    
    public final long delayForAttempt(final int attempt) {
        // Example: initialDelay 1000, multiplier 2 and maxDelay 5000 give 1000, 2000 and 4000,
        // then 5000 for attempt 4, where 8000 is capped. The product is truncated to long before
        // the cap, and attempt 0 gives 500.
        return Math.min((long)(this.initialDelay * Math.pow(this.multiplier, attempt - 1)), this.maxDelay);
    }
    
    @Override
    public final boolean equals(final Object obj) {
        if (this != obj) {
            if (obj != null) {
                if (this.getClass() == obj.getClass()) {
                    final ExponentialBackoff that = (ExponentialBackoff)obj;
                    if (this.initialDelay == that.initialDelay) {
                        if (this.maxDelay == that.maxDelay) {
                            return Double.compare(that.multiplier, this.multiplier) == 0;
                        }
                        return false;
                    }
                    else {
                        return false;
                    }
                }
            }
            return false;
        }
        return true;
    }
    
    @Override
    public final int hashCode() {
        int result = (int)(this.initialDelay ^ this.initialDelay >>> 32);
        result = 31 * result + (int)(this.maxDelay ^ this.maxDelay >>> 32);
        final long temp = Double.doubleToLongBits(this.multiplier);
        result = 31 * result + (int)(temp ^ temp >>> 32);
        return result;
    }
}
