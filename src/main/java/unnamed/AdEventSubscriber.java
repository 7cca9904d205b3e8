package unnamed;

final class AdEventSubscriber {


    final AdsManager controller;

    private AdEventSubscriber(AdsManager controller) {
        this.controller = controller;
    }

    AdEventSubscriber(AdsManager controller, byte unused) {
        this(controller);
    }

    /**
     * Records a click locally for AdEventData items, reports it to the network when asked, and
     * always has the scheduler refresh.
     */
    @Subscribe
    public final void onAdClicked(AdClickEvent event) {


        if (event.ad instanceof AdEventData) {


            GbEventStore store = controller.pool.get();


            AdEventData eventData = (AdEventData) event.ad;


            store.recordEvent(eventData, AdEventType.CLICK);
        }


        if (event.reportToNetwork) {


            AdNetworkClient networkClient = AppContext.getAdNetworkClient();


            FeedItemBase item = event.ad;


            String url = event.url;


            networkClient.reportClick(EventType.CLICK, item, url);
        }


        InterstitialScheduler viewHelper = controller.viewHelper;


        viewHelper.scheduleRefresh();
    }

    /**
     * Impressions follow the same path as clicks, but the scheduler is not refreshed.
     */
    @Subscribe
    public final void onAdImpression(AdImpressionEvent event) {


        if (event.ad instanceof AdEventData) {


            GbEventStore store = controller.pool.get();


            AdEventData eventData = (AdEventData) event.ad;


            store.recordEvent(eventData, AdEventType.IMPRESSION);
        }


        if (event.reportToNetwork) {


            AdNetworkClient networkClient = AppContext.getAdNetworkClient();


            FeedItemBase item = event.ad;


            String url = event.url;


            networkClient.reportClick(EventType.IMPRESSION, item, url);
        }
    }

    /**
     * A change to personalized_ads clears every loaded ad, so ads targeted under the old setting
     * are not shown.
     */
    @Subscribe
    public final void onPersonalizedAdsChanged(StringPair2 settingChange) {


        boolean isPersonalizedPref = "personalized_ads".equals(settingChange.key);


        if (isPersonalizedPref) {


            controller.loader.clear();


            controller.displayManager.clear();


            controller.loaderCache.clear();


            controller.cache.purgeCleared();
        }
    }
}
