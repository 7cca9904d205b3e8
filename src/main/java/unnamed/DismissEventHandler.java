/*
 * Bus subscriber for PromotedListController. When a dismissed holder's article equals the current
 * item's article and its reaction is IGNORE, it clears the current item and the anchor flag.
 */
package unnamed;

final class DismissEventHandler {
    final PromotedListController owner;

    DismissEventHandler(PromotedListController owner) {
        this.owner = owner;
    }

    @EventSubscriber
    public final void onItemDismissed(NewsItemHolder newsItemHolder) {
        if (this.owner.currentItem != null && this.owner.currentItem.getItem().getArticle().equals(newsItemHolder.newsItem) && newsItemHolder.newsItem.reaction == NewsType.IGNORE) {
            this.owner.currentItem = null;
            this.owner.hasAnchor = false;
        }
    }
}
