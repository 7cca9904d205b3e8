/*
 * Reports a shown feed's items to the tracker if it is ready. Otherwise it adds the store to
 * deferredFeeds, so repeated runs before ready keep a single entry.
 */
package unnamed;

import java.util.Collections;

public final class ReportShownFeedRunnable implements Runnable {

    final NewsFeedTracker outer;
    final ArticleStore feed;

    public ReportShownFeedRunnable(NewsFeedTracker tracker, ArticleStore store) {
        outer = tracker;
        feed = store;
    }

    @Override
    public final void run() {
        if (outer.ready) {
            outer.onFeedItemsShown(Collections.unmodifiableList(feed.items()));
        } else {
            outer.deferredFeeds.add(feed);
        }
    }

}
