/*
 * Pairs a config loading error with its one-based attempt number.
 */
package unnamed;

final class RetryInfo
{
    public final Throwable error;
    public final int attempt;

    RetryInfo(Throwable error, int attempt) {
        this.error = error;
        this.attempt = attempt;
    }
}
