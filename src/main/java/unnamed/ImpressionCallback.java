/*
 * When client data arrives, records an impression event with its placement and eCPM values. The
 * event goes to the tracker's queue for its type and provider, which sends and stores it.
 */
package unnamed;

final class ImpressionCallback implements AdDataCallback {

    private final AdNetworkClient cacheHolder;
    private final EventType eventType;
    private final String placementKey;
    private final AdProviderConfig adData;
    private final long timestamp;
    private final AdSpace sessionInfo;
    private final EventPayload adInfo;

    ImpressionCallback(AdNetworkClient cacheHolder,
                              EventType eventType,
                              String placementKey,
                              AdProviderConfig adData,
                              long timestamp,
                              AdSpace sessionInfo,
                              EventPayload adInfo) {
        this.cacheHolder = cacheHolder;
        this.eventType = eventType;
        this.placementKey = placementKey;
        this.adData = adData;
        this.timestamp = timestamp;
        this.sessionInfo = sessionInfo;
        this.adInfo = adInfo;
    }

    @Override
    public final void accept(Object o) {
        ClientConfig data = (ClientConfig) o;
        AdEventTracker tracker = cacheHolder.requestManagerProvider.get();
        String operaId = data.operaId;
        String accessKey = AdNetworkClient.resolveAccessKey(data);
        String languageCode = data.languageCode;
        String product = data.product;
        // The timestamp becomes the deliveryId string, and sessionInfo supplies the space name.
        // adInfo.low becomes the eCPM and adInfo.high its modifier. Because the space name is not
        // empty, sendEvent includes these values.
        AdEvent event = new AdEvent(adData.accessId, timestamp, sessionInfo, placementKey,
                adInfo.low, adInfo.high);
        tracker.getQueue(eventType, adData.providerType, operaId, accessKey, languageCode, product).add(event);
    }
}
