/*
 * When client data arrives, records a click event and hands it to the tracker's queue for its type
 * and provider, which sends and stores it.
 */
package unnamed;

final class ClickCallback implements AdDataCallback {

    private final AdNetworkClient cacheHolder;
    private final EventType eventType;
    private final String placementKey;
    private final LegacyAdProviderConfig clickData;
    private final String clickUrl;

    ClickCallback(AdNetworkClient cacheHolder, EventType eventType, String placementKey, LegacyAdProviderConfig clickData, String clickUrl) {
        this.cacheHolder = cacheHolder;
        this.eventType = eventType;
        this.placementKey = placementKey;
        this.clickData = clickData;
        this.clickUrl = clickUrl;
    }

    @Override
    public final void accept(Object o) {
        ClientConfig data = (ClientConfig) o;
        AdEventTracker tracker = cacheHolder.requestManagerProvider.get();
        String deliveryId = clickData.deliveryId;
        String adPid = clickData.adPid;
        String operaId = data.operaId;
        String accessKey = AdNetworkClient.resolveAccessKey(data);
        String languageCode = data.languageCode;
        String product = data.product;
        // The six-argument constructor is used: originalPid takes adPid, adPid takes clickUrl, and
        // attempts starts at 0. The empty space name keeps eCPM values out of the request.
        AdEvent event = new AdEvent(adPid, clickData.accessId, placementKey, deliveryId, clickUrl, 0);
        tracker.getQueue(eventType, clickData.providerType, operaId, accessKey, languageCode, product).add(event);
    }
}
