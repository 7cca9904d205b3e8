/*
 * Event bus subscriber that acts only on a change to the start_page_tabs preference. It then
 * re-picks the owner's feed subscription and refreshes every active card source.
 */
package unnamed;

final class PageTabsEventHandler {
    final FeedCardManager owner;

    PageTabsEventHandler(FeedCardManager owner) {
        this.owner = owner;
    }

    @Subscribe
    public final void onPageTabsEvent(PreferenceChangedEvent event) {
        if ("start_page_tabs".equals(event.key)) {
            this.owner.refresh();
            for (CardSourceBase source : this.owner.sources) {
                source.refreshItems();
            }
        }
    }
}
