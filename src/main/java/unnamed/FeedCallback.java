/*
 * Receives a finished load's outcome, an exhausted flag and error text, or a failure.
 */
package unnamed;

public interface FeedCallback {
    void onResult(boolean exhausted, String error);

    void onFailure();
}
