/*
 * Reacts to a change of the session's news source by re-picking the owner's feed subscription,
 * then refreshing every active card source.
 */
package unnamed;

final class FeedTypeListener implements NewsSourceListener {
    final FeedCardManager owner;

    FeedTypeListener(FeedCardManager owner) {
        this.owner = owner;
    }

    @Override
    public final void onSourceChanged(NewsSource2 source) {
        this.owner.refresh();
        for(CardSourceBase cardSource : this.owner.sources) {
            cardSource.refreshItems();
        }
    }
}
