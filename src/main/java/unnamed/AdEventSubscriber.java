/*
 * Event-bus subscriber that turns ad click, impression and setting-change events into work on the
 * owning AdsManager. Clicks and impressions on ProductAdBase items are recorded in the lazily
 * built GbEventStore. When the event's required flag is set, they are also reported through the
 * app's AdNetworkClient, and clicks then ask the interstitial scheduler to refresh. A change to
 * the personalized_ads preference clears the loader, unit factory and loader cache, then purges
 * collected registry entries.
 */
package unnamed;

final class AdEventSubscriber {


    final AdsManager controller;

    private AdEventSubscriber(AdsManager controller) {
        this.controller = controller;
    }

    /**
     * The byte argument is ignored; it only selects this constructor.
     */
    AdEventSubscriber(AdsManager controller, byte unused) {
        this(controller);
    }

    /**
     * Records a click locally for ProductAdBase items, reports it to the network when asked, and
     * always has the scheduler refresh.
     */
    @Subscribe
    public final void onAdClicked(AdClickEvent event) {


        if (event.request instanceof ProductAdBase) {


            GbEventStore store = controller.pool.get();


            ProductAdBase eventData = (ProductAdBase) event.request;


            store.recordEvent(eventData, AdEventType.CLICK);
        }


        if (event.required) {


            AdNetworkClient networkClient = AppContext.getAdNetworkClient();


            FeedItemBase item = event.request;


            String url = event.name;


            networkClient.reportClick(EventType.CLICK, item, url);
        }


        InterstitialScheduler viewHelper = controller.viewHelper;


        viewHelper.scheduleRefresh();
    }

    @Subscribe
    public final void onAdImpression(AdImpressionEvent event) {


        if (event.request instanceof ProductAdBase) {


            GbEventStore store = controller.pool.get();


            ProductAdBase eventData = (ProductAdBase) event.request;


            store.recordEvent(eventData, AdEventType.IMPRESSION);
        }


        if (event.required) {


            AdNetworkClient networkClient = AppContext.getAdNetworkClient();


            FeedItemBase item = event.request;


            String url = event.name;


            // Impressions go through the same reportClick call and differ from clicks only in the
            // event type.
            networkClient.reportClick(EventType.IMPRESSION, item, url);
        }
    }

    @Subscribe
    public final void onPersonalizedAdsChanged(StringPair2 settingChange) {


        boolean isPersonalizedPref = "personalized_ads".equals(settingChange.key);


        if (isPersonalizedPref) {


            controller.loader.clear();


            controller.displayManager.clearAll();


            controller.loaderCache.clear();


            controller.cache.purgeCleared();
        }
    }
}
