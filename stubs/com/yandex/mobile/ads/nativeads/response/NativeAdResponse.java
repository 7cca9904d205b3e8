// Stand-in for the Yandex mobile ads SDK's parsed native ad response (the SDK is not served by any registry): the raw JSON of
// the ads it holds.
package com.yandex.mobile.ads.nativeads.response;

public final class NativeAdResponse {
    private final String json;

    public NativeAdResponse(String json) {
        this.json = json;
    }

    public String getJson() {
        return json;
    }
}
