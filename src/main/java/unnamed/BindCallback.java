package unnamed;

/**
 * Receives the initial follow state after bind, restores expansion and starts listening for follow
 * changes.
 */
final class BindCallback implements ValueConsumer<Boolean> {
    final PublisherCardHolder card;

    BindCallback(PublisherCardHolder card) {
        this.card = card;
    }

    @Override
    public final void accept(Boolean value) {
        if(card.item != null) {
            //Update follow state
            card.updateFollowing(value);
            //Restore the expanded state
            if (card.expandButton != null && card.item.following) {
                // Posted to the button rather than run now, so it runs after the rest of bind.
                card.expandButton.post(new ExpandRunnable(this));
            }
            //Listen to follow state changes
            card.item.setBindingListener(card);
        }
    }
}
