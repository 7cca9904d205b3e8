/*
 * Callback that FeedController2 calls after clearing every loader's items.
 */
package unnamed;

public interface FeedListener {
    void onUpdated();
}
