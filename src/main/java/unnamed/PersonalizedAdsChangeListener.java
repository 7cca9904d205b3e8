/*
 * On an event-bus change to the personalized_ads key, reloads the ad config and empties the ad
 * pool, but only once a config has loaded.
 */
package unnamed;

import com.opera.android.ads.config.AdConfigManager;

final class PersonalizedAdsChangeListener {
  final AdsServiceImpl owner;

  private PersonalizedAdsChangeListener(AdsServiceImpl owner) {
    this.owner = owner;
  }

  PersonalizedAdsChangeListener(AdsServiceImpl owner, byte unused) {
    this(owner);
  }

  @Subscribe
  public final void onPersonalizedAdsChanged(StringPair2 event) {
    if ("personalized_ads".equals(event.key)) {
      AdsServiceImpl service = owner;
      if (service.currentConfig != null) {
        AdConfigManager acm = service.configManager;
        // Disposes any running config subscription first, so the reload does not overlap it.
        if (acm.subscription != null) {
          acm.subscription.dispose();
        }
        acm.loadConfig();
        AdPool adPool = service.adCache;
        for (FeedItemBase ad : adPool.ads) {
          // Each pooled ad is reported as discarded with the tracker clock's end time and then
          // marked closed, before the pool is cleared and its listeners are told.
          EventBus.post(AdEventReporter.createEvent(ad, adPool.tracker.clock.getEndTime(), AdPlacementKind.DISCARDED, null));
          ad.markClosed();
        }
        adPool.ads.clear();
        adPool.notifyListeners();
      }
    }
  }
}
