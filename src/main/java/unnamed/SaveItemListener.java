/*
 * Saves the home page card snapshot whenever a single card reports a change in focus, visibility
 * or content. HomePageCardsSync ignores these saves while syncing is set.
 */
package unnamed;

final class SaveItemListener implements ItemListener {
    final HomePageCardsSync homePageCardsSync;

    SaveItemListener(HomePageCardsSync homePageCardsSync) {
        this.homePageCardsSync = homePageCardsSync;
    }

    @Override
    public final void onFocusChanged(CardItem item) {
        this.homePageCardsSync.save();
    }

    @Override
    public final void onVisibilityChanged(CardItem item) {
        this.homePageCardsSync.save();
    }

    @Override
    public final void onUpdated(CardItem item) {
        this.homePageCardsSync.save();
    }
}
