/*
 * Logs the carousel's impression once. The first call stamps impressionTime and notifies the
 * callback; when a placement id is set, it also sends viewability, touch and extra data with the
 * impression log. Once isImpressionLogged reports true, later calls do nothing.
 */
package unnamed;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

final class CarouselImpressionLogger extends ImpressionListener {

  final CarouselAdView carousel;

  CarouselImpressionLogger(final CarouselAdView carousel) {
    this.carousel = carousel;
  }

  @Override
  public final void onImpression() {
    final Map<String, String> data = new HashMap<String, String>();
    if (!carousel.touchData.isImpressionLogged()) {
      carousel.touchData.impressionTime = System.currentTimeMillis();
      if (carousel.adViewListener != null) {
        carousel.adViewListener.onAction("com.facebook.ads.interstitial.impression.logged");
      }
      if (!TextUtils.isEmpty(carousel.placementId)) {
        carousel.viewabilityHelper.fillViewabilityData(data);
        data.put("touch", JsonUtil.toJson(carousel.touchData.toMap()));
        carousel.addExtraLogData(data);
        carousel.eventBus.logImpression(carousel.placementId, data);
      }
    }
  }
}
