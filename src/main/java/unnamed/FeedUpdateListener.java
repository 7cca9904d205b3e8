/*
 * Single listener the manager attaches to the card manager's change notifier and to the current
 * feed observable. Item added, removed and changed callbacks re-pick the feed subscription before
 * refreshing every active card source. onChanged skips that step and only refreshes the sources.
 */
package unnamed;

final class FeedUpdateListener implements ItemChangeListener, ChangeListener {
    final FeedCardManager owner;

    FeedUpdateListener(FeedCardManager owner) {
        this.owner = owner;
    }

    @Override
    public final void onItemAdded(CardItem item) {
        this.owner.refresh();
        for(CardSourceBase cardSource : this.owner.sources) {
            cardSource.refreshItems();
        }
    }

    @Override
    public final void onChanged() {
        for(CardSourceBase cardSource : this.owner.sources) {
            cardSource.refreshItems();
        }
    }

    @Override
    public final void onItemRemoved(CardItem item) {
        this.owner.refresh();
        for(CardSourceBase cardSource : this.owner.sources) {
            cardSource.refreshItems();
        }
    }

    @Override
    public final void onItemChanged(CardItem item) {
        this.owner.refresh();
        for(CardSourceBase cardSource : this.owner.sources) {
            cardSource.refreshItems();
        }
    }
}
