// Stand-in for the Yandex mobile ads SDK's URL helper (the SDK is not served by any registry).
package com.yandex.mobile.ads.utils;

public final class UrlUtils {
    private UrlUtils() {
    }

    /** Trims the URL and drops a trailing '?' or '&' left by an empty query. */
    public static String prepareUrl(String url) {
        if (url == null) {
            return null;
        }
        String result = url.trim();
        while (result.endsWith("?") || result.endsWith("&")) {
            result = result.substring(0, result.length() - 1);
        }
        return result;
    }
}
