package unnamed;

/**
 * Bus subscriber of a clip list: a post that changed is bound again where the list shows it.
 */
final class ItemListObserver {
    private final FeedItemSource items;

    ItemListObserver(FeedItemSource items) {
        this.items = items;
    }

    @Subscribe
    public final void onPostUpdated(PostUpdatedEvent event) {
        // The lookup gives null when the post is not in this list.
        FeedItem<?> item = items.findByName(event.post.id);
        if (item != null) {
            items.notifyItemUpdated(item);
        }
    }
}
