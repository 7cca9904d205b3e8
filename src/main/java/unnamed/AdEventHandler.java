/*
 * Callbacks for an ad space: a missed opportunity, and an item's opportunity, impression and
 * click.
 */
package unnamed;

public interface AdEventHandler {
    void onMissedOpportunity();

    void onImpression(FeedItemBase feedItemBase);

    void onClick(FeedItemBase feedItemBase);

    void onOpportunity(FeedItemBase feedItemBase);
}
