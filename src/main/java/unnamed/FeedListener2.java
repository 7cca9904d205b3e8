/*
 * Receives the outcome of a feed page request: either the page or a failure.
 */
package unnamed;

public interface FeedListener2 {
    void onFailed();

    void onLoaded(FeedPage page);
}
