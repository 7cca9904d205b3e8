/*
 * Receives ad events as JSON text and decides which ad items it accepts.
 */
package unnamed;

public interface AdDisplayCallback {
    void onEvent(String json);

    boolean accepts(FeedItemBase adItem);
}
