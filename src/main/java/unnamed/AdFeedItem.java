/*
 * Wraps an ad adapter item as a feed item; both its type and its item ids are offset by 1000000,
 * so view type 3 becomes 1000003.
 */
package unnamed;

public final class AdFeedItem extends FeedItem<AdAdapterItem> {
    AdFeedItem(String str, AdAdapterItem adItem2) {
        super(1000000, str, adItem2);
    }

    public static int toItemId(int i) {
        return 1000000 + i;
    }

    public final int getType() {
        return this.data.computeViewType() + 1000000;
    }
}
