/*
 * Event-bus subscriber that calls onDetached on the fragment's feed item when a playback event
 * carries that same item id.
 */
package unnamed;

public final class CinemaEventSubscriber {
    final CinemaFragment owner;

    public CinemaEventSubscriber(CinemaFragment cinemaFragment) {
        this.owner = cinemaFragment;
    }

    @EventHandler
    public final void onEvent(PlaybackEvent playbackEvent) {
        // Nothing happens for fragments built without a card model, since feedItem is then null.
        if (this.owner.feedItem != null && playbackEvent.item.id.equals(this.owner.feedItem.model.id)) {
            this.owner.feedItem.onDetached();
        }
    }
}
