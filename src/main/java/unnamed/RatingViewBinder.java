/*
 * Binds a native ad card, passing the campaign's rating to the shared binding when a campaign
 * exists. bindMedia registers the card with the ad's handler and bindContent unregisters it; each
 * does nothing unless both the campaign and the handler are set.
 */
package unnamed;

import android.view.View;

public class RatingViewBinder extends AdViewHolder {
  public RatingViewBinder(View itemView, int imageRatio) {
    super(itemView, imageRatio);
  }

  @Override
  public void showAdContent(AdAdapterItem adItem, FeedItemBase item, AdSize adSize, View.OnClickListener listener) {
    super.showAdContent(adItem, item, adSize, listener);
    // The item must be of the native ad type cast here, or the cast throws.
    MintegralNativeAd ad = (MintegralNativeAd) item;
    // The rating is boxed to a Double, or passed as null when there is no campaign.
    this.bindAd(item, adSize, listener, null, ad.campaign != null ? Double.valueOf(ad.campaign.getRating()) : null);
  }

  @Override
  public final void bindMedia(FeedItemBase item) {
    MintegralNativeAd ad = (MintegralNativeAd) item;
    if (ad.campaign != null && ad.handler != null) {
      ad.handler.registerView(this.card, ad.campaign);
    }
  }

  @Override
  public final void bindContent(FeedItemBase item) {
    MintegralNativeAd ad = (MintegralNativeAd) item;
    if (ad.campaign != null && ad.handler != null) {
      ad.handler.unregisterView(this.card, ad.campaign);
    }
  }
}
