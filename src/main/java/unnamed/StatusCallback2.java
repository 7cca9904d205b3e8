/*
 * Receives the integer status code when an operation ends.
 */
package unnamed;

public interface StatusCallback2 {
    void onResult(int statusCode);
}
