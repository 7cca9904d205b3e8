// Stand-in for the Yandex mobile ads SDK's HTTP header names (the SDK is not served by any registry).
package com.yandex.mobile.ads;

public enum HttpHeader {
    USER_AGENT("User-Agent"),
    YMAD_TYPE("X-Mobile-Ad-Type"),
    YMAD_HEADER_WIDTH("X-Mobile-Ad-Width"),
    YMAD_HEADER_HEIGHT("X-Mobile-Ad-Height"),
    YMAD_SHOW_NOTICE("X-Mobile-Ad-Show-Notice"),
    YMAD_NOTICE_DELAY("X-Mobile-Ad-Notice-Delay"),
    YMAD_VISIBILITY_PERCENT("X-Mobile-Ad-Visibility-Percent"),
    YMAD_PREFETCH_COUNT("X-Mobile-Ad-Prefetch-Count"),
    YMAD_REFRESH_PERIOD("X-Mobile-Ad-Refresh-Period"),
    YMAD_RELOAD_TIMEOUT("X-Mobile-Ad-Reload-Timeout"),
    YMAD_EMPTY_INTERVAL("X-Mobile-Ad-Empty-Interval"),
    YMAD_RENDERER("X-Mobile-Ad-Renderer"),
    YMAD_SESSION_DATA("X-Mobile-Ad-Session-Data"),
    YMAD_MEDIATION("X-Mobile-Ad-Mediation");

    private final String name;

    HttpHeader(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
