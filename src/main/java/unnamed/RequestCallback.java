/*
 * Receives a request's outcome: either an error with its codes or the full response.
 */
package unnamed;

public interface RequestCallback {
    void onError(boolean retryable, char flagChar, int errorCode);

    void onResult(String finalUrl, String contentType, int statusCode, long totalTimeMs, int responseTimeMs, String[] headers, byte[] data, String connectionInfo);
}
