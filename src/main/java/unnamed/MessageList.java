/*
 * Holds a list of feed items under a fixed task code. update forwards to every item that is itself
 * updatable and skips the rest.
 */
package unnamed;

import java.util.List;

public final class MessageList extends TimedTask<List<FeedItem<?>>> implements Updatable2 {
    public MessageList(String str, List<FeedItem<?>> list) {
        super(12296, str, list);
    }

    @Override
    public final void update() {
        for (FeedItem feedItem : (List<FeedItem>) (List) this.data) {
            if (feedItem instanceof Updatable2) {
                ((Updatable2) feedItem).update();
            }
        }
    }
}
