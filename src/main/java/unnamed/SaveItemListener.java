package unnamed;

/**
 * Persists the whole card state after any per-item event.
 */
final class SaveItemListener implements ItemListener {
    final HomePageCardsSync homePageCardsSync;

    SaveItemListener(HomePageCardsSync homePageCardsSync) {
        this.homePageCardsSync = homePageCardsSync;
    }

    @Override
    public final void onItemAdded(CardItem item) {
        this.homePageCardsSync.save();
    }

    @Override
    public final void onItemRemoved(CardItem item) {
        this.homePageCardsSync.save();
    }

    @Override
    public final void onItemChanged(CardItem item) {
        this.homePageCardsSync.save();
    }
}
