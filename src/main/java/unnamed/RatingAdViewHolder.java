/*
 * Binds Du native ads into a card holder. The SDK ad's rating goes to bindAd as the last argument,
 * or null when there is no SDK ad. bindMedia registers the whole card for interaction, and
 * bindContent unregisters it. Items of any other class throw ClassCastException.
 */
package unnamed;

import android.view.View;

import com.duapps.ad.DuNativeAd;

public final class RatingAdViewHolder extends AdViewHolder {
    public RatingAdViewHolder(View itemView, int adType) {
        super(itemView, adType);
    }

    @Override
    public final void showAdContent(AdAdapterItem adItem, FeedItemBase item, AdSize adSize, View.OnClickListener onClickListener) {
        super.showAdContent(adItem, item, adSize, onClickListener);
        DuNativeAdItem duNativeAdItem = (DuNativeAdItem) item;
        bindAd(item, adSize, onClickListener, null, duNativeAdItem.nativeAd != null ? Double.valueOf(duNativeAdItem.nativeAd.getRatings()) : null);
    }

    @Override
    public final void bindMedia(FeedItemBase item) {
        DuNativeAd duNativeAd = ((DuNativeAdItem) item).nativeAd;
        if (duNativeAd != null) {
            duNativeAd.registerViewForInteraction(this.card);
        }
    }

    @Override
    public final void bindContent(FeedItemBase item) {
        DuNativeAd duNativeAd = ((DuNativeAdItem) item).nativeAd;
        if (duNativeAd != null) {
            duNativeAd.unregisterView();
        }
    }
}
