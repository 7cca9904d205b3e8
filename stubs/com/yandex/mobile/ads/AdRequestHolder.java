// Stand-in for the Yandex mobile ads SDK's configuration of one ad request (the SDK is not served by any registry): the ad unit,
// type, size, HTTP method and timeout.
package com.yandex.mobile.ads;

public class AdRequestHolder {
    private final String blockId;
    private final AdType adType;
    private final String adSize;
    private final int requestMethod;
    private final int timeout;
    private AdRequest adRequest;

    public AdRequestHolder(String blockId, AdType adType, String adSize, int requestMethod, int timeout) {
        this.blockId = blockId;
        this.adType = adType;
        this.adSize = adSize;
        this.requestMethod = requestMethod;
        this.timeout = timeout;
    }

    public String getBlockId() { return blockId; }
    public String getAdUnitId() { return blockId; }
    public AdType getAdType() { return adType; }
    public String getAdSize() { return adSize; }
    public int getRequestMethod() { return requestMethod; }
    public int getTimeout() { return timeout; }
    public AdRequest getAdRequest() { return adRequest; }
    public void setAdRequest(AdRequest adRequest) { this.adRequest = adRequest; }
}
