/*
 * Receives a loaded page of the user's comment messages, or a failure.
 */
package unnamed;

public interface MessageCallback {
    void onFailure();

    void onLoaded(MessageListResult result);
}
