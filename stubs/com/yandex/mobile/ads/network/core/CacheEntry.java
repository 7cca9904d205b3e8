// Stand-in for the Yandex mobile ads SDK's HTTP request layer (the SDK is not served by any registry):
// what a response says about caching it.
package com.yandex.mobile.ads.network.core;

import java.util.Map;

public final class CacheEntry {
    public byte[] data;
    public String etag;
    public long serverDate;
    public long ttl;
    public long softTtl;
    public Map<String, String> responseHeaders;

    public boolean isExpired() {
        return ttl < System.currentTimeMillis();
    }
}
