/*
 * Callback given with an article event; on release it drops the item from its CardListAdapter only
 * if the article's reaction is IGNORE, which detaches the adapter if no items remain.
 */
package unnamed;

final class ItemRemovalCallback implements Releasable {
    final CardListAdapter owner;
    final FeedItem2 item;

    ItemRemovalCallback(CardListAdapter owner, FeedItem2 item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public final void release() {
        if (item.article.reaction == NewsType.IGNORE) {
            owner.removeItem(item);
        }
    }
}
