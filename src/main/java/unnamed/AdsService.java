/*
 * Contract for the ad subsystem. It covers single and interstitial ad selectors, wrapping
 * start-page feed sources to insert ads into main, video detail and other feeds, and releasing
 * ads. It also reports config details for debugging and adds lifecycle callbacks to those of
 * AdServiceLifecycle.
 */
package unnamed;

public interface AdsService extends AdServiceLifecycle {

  boolean isActive();

  ContentSupplier createFeedDataSource();

  ItemSelector createInterstitialAd(AdEventSink selector);

  long getLoadTimeoutMillis();

  ItemSelector createAd(String deepLink, AdEventSink selector, int adPosition);

  StartPageSource passThroughFeed(StartPageSource dataSource);

  void releaseAd(FeedItemBase item);

  void preloadInterstitial(String source, String origin);

  StartPageSource insertMainFeedAds(StartPageSource dataSource, ScrollConsumer scrollConsumer);

  StartPageSource insertVideoDetailAds(StartPageSource dataSource, ScrollConsumer scrollConsumer);

  StartPageSource insertOtherFeedAds(StartPageSource dataSource, ScrollConsumer scrollConsumer);

  long getLastRefreshTime();

  String getConfigVersion();

  String getConfigSource();

  ObservableHost getAdSettings();

  boolean isTestMode();

  void clearCache();

  void onResume();

  void onPause();
}
