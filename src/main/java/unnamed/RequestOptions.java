/*
 * Retry count and timeout in seconds for a request; HttpRequest clamps negative values to zero.
 */
package unnamed;

public final class RequestOptions {
    public final int retries;
    public final int timeoutSeconds;

    public static RequestOptions withRetries(int i) {
        // Keeps the default 30-second timeout.
        return new RequestOptions(i, 30);
    }

    public static RequestOptions create(int i, int i2) {
        return new RequestOptions(i, i2);
    }

    public RequestOptions(int i, int i2) {
        this.retries = i;
        this.timeoutSeconds = i2;
    }
}
