// Stand-in for the Yandex mobile ads SDK's HTTP request layer (the SDK is not served by any registry):
// reads the caching headers of a response.
package com.yandex.mobile.ads.network.core.toolbox;

import com.yandex.mobile.ads.network.core.CacheEntry;
import com.yandex.mobile.ads.network.core.NetworkResponse;

import java.util.Map;

public final class CacheHeaderParser {
    private CacheHeaderParser() {
    }

    /** Returns null when the response must not be cached (no-cache or no-store). */
    public static CacheEntry parseCacheHeaders(NetworkResponse response) {
        long now = System.currentTimeMillis();
        Map<String, String> headers = response.headers;
        long maxAge = 0;
        String cacheControl = headers.get("Cache-Control");
        if (cacheControl != null) {
            for (String token : cacheControl.split(",")) {
                token = token.trim();
                if (token.equals("no-cache") || token.equals("no-store")) {
                    return null;
                } else if (token.startsWith("max-age=")) {
                    try {
                        maxAge = Long.parseLong(token.substring(8));
                    } catch (NumberFormatException e) {
                        maxAge = 0;
                    }
                }
            }
        }
        CacheEntry entry = new CacheEntry();
        entry.data = response.data;
        entry.etag = headers.get("ETag");
        entry.serverDate = now;
        entry.softTtl = now + maxAge * 1000;
        entry.ttl = entry.softTtl;
        entry.responseHeaders = headers;
        return entry;
    }
}
