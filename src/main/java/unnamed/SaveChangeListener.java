/*
 * Keeps the per-card listener attached to exactly the cards in the list, and saves the snapshot
 * after each list change.
 */
package unnamed;

final class SaveChangeListener implements ItemChangeListener {
    final HomePageCardsSync homePageCardsSync;

    SaveChangeListener(HomePageCardsSync homePageCardsSync) {
        this.homePageCardsSync = homePageCardsSync;
    }

    /**
     * Detaches before saving, so the removed card no longer triggers saves.
     */
    @Override
    public final void onItemRemoved(CardItem item) {
        item.removeListener(this.homePageCardsSync.itemListener);
        this.homePageCardsSync.save();
    }

    @Override
    public final void onItemAdded(CardItem item) {
        item.addListener(this.homePageCardsSync.itemListener);
        this.homePageCardsSync.save();
    }

    @Override
    public final void onItemChanged(CardItem item) {
        this.homePageCardsSync.save();
    }
}
