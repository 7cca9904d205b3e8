package unnamed;

import android.view.View;

/**
 * Binder that assumes every item is a MintegralNativeAd.
 */
public class RatingViewBinder extends AdViewHolder {
  public RatingViewBinder(View itemView, int imageRatio) {
    super(itemView, imageRatio);
  }

  @Override
  protected void bind(AdItem2 adItem, FeedItemBase item, AdSize adSize, View.OnClickListener listener) {
    super.bind(adItem, item, adSize, listener);
    MintegralNativeAd ad = (MintegralNativeAd) item;
    this.bindViews(item, adSize, listener, null, ad.campaign != null ? Double.valueOf(ad.campaign.getRating()) : null);
  }

  @Override
  protected final void registerView(FeedItemBase item) {
    MintegralNativeAd ad = (MintegralNativeAd) item;
    if (ad.campaign != null && ad.handler != null) {
      ad.handler.registerView(this.adView, ad.campaign);
    }
  }

  @Override
  protected final void unregisterView(FeedItemBase item) {
    MintegralNativeAd ad = (MintegralNativeAd) item;
    if (ad.campaign != null && ad.handler != null) {
      ad.handler.unregisterView(this.adView, ad.campaign);
    }
  }
}
