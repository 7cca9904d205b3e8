package unnamed;

/**
 * Feed item of an ad that has been loaded: keeps the fetched ad and shows it in the view type
 * its subclass picks for the ad and the slot's size.
 */
public abstract class LoadedAdItem extends AdAdapterItem {
    /** The loaded ad this item shows. */
    public final FeedItemBase ad;

    protected LoadedAdItem(FeedItemBase ad, AdSize size, AdEventHandler eventHandler, AdEventSink eventSink) {
        super(ad, size, eventHandler, eventSink);
        this.ad = ad;
    }

    /** A new view type, distinct from those of other items and known as an ad's. */
    protected static int nextViewType() {
        return nextId();
    }

    /** The view type that shows this ad. */
    public abstract int getViewType();

    @Override
    public final int computeViewType() {
        return getViewType();
    }
}
