/*
 * Holder that shows one native ad in a NativeAdCard. Binding passes the item's request, size and a
 * click listener to the card, and it subscribes the card to the item's visibility-percent events.
 * Unbinding undoes both before the base class drops the item. Attach and detach switch the card
 * between bindMedia and bindContent for the same request.
 */
package unnamed;

import android.view.View;

public class AdContentViewHolder extends ActivityAwareViewHolder {

    @SuppressWarnings("unused")
    private static final String TAG = AdContentViewHolder.class.getSimpleName();
    private final NativeAdCard adCard;

    protected AdContentViewHolder(View itemView, NativeAdCard nativeAdCard) {
        super(itemView);
        this.adCard = nativeAdCard;
    }

    /**
     * Reports the impression now unless the item defers it to its callback, then releases the
     * request in either case.
     */
    static final void reloadAd(AdAdapterItem adItem) {
        if (!adItem.reportsImpressionLater()) {
            adItem.reportImpression();
        }
        adItem.releaseRequest();
    }

    @Override
    protected final void onUnbind() {
        // The observer is removed before the card is reset, so no percent change reaches a
        // half-cleared card.
        if (getItem() != null) {
            getItem().events.removePercentObserver(this.adCard);
        }
        this.adCard.unbind();
        super.onUnbind();
    }

    @Override
    public final void bind(AdapterItem adapterItem) {
        super.bind(adapterItem);
        AdAdapterItem ad = (AdAdapterItem) adapterItem;
        // Without a request the card is not filled, but it still observes percent changes below.
        if (ad.request != null) {
            AdItemClickListener clickListener = new AdItemClickListener(ad);
            this.adCard.showAdContent(ad, ad.request, ad.size, clickListener);
        }
        adapterItem.events.observePercent(this.adCard);
    }

    @Override
    public final void onAttach() {
        super.onAttach();
        AdAdapterItem adItem = (AdAdapterItem) getItem();
        if (adItem != null && adItem.request != null) {
            this.adCard.bindMedia(adItem.request);
        }
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        AdAdapterItem adItem = (AdAdapterItem) getItem();
        if (adItem != null && adItem.request != null) {
            this.adCard.bindContent(adItem.request);
        }
    }
}
