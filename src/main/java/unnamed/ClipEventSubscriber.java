/*
 * Event bus subscriber that removes a clip from the owner's item list when a RemoveEvent arrives,
 * finding the item by the removed post's id.
 */
package unnamed;

final class ClipEventSubscriber {
    final ClipListFragment owner;

    private ClipEventSubscriber(ClipListFragment clipListFragment) {
        this.owner = clipListFragment;
    }

    ClipEventSubscriber(ClipListFragment clipListFragment, byte b) {
        this(clipListFragment);
    }

    @Subscribe
    public final void onRemoveEvent(RemoveEvent removeEvent) {
        FeedItem item = this.owner.getItemList().findByName(removeEvent.post.id);
        this.owner.getItemList().remove(item);
    }
}
