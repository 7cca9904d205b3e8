package unnamed;

/**
 * Bus subscriber of a social feed's item list: a post that is gone is taken out of the list.
 */
final class FeedItemsSubscriber {
    private final FeedItemSource items;

    FeedItemsSubscriber(FeedItemSource items) {
        this.items = items;
    }

    @Subscribe
    public final void onRemoveEvent(RemoveEvent event) {
        // The lookup gives null when the post is not in this list.
        FeedItem<?> item = items.findByName(event.post.id);
        if (item != null) {
            items.remove(item);
        }
    }
}
