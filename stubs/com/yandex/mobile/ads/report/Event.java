// Stand-in for the Yandex mobile ads SDK's statistics event (the SDK is not served by any registry): a type and its values.
package com.yandex.mobile.ads.report;

import java.util.Map;

public final class Event {
    public enum EventType {
        AD_REQUEST, AD_RESPONSE, ADAPTER_REQUEST, ADAPTER_RESPONSE, ADAPTER_INVALID, CLICK,
        IMPRESSION_TRACKING_START, IMPRESSION_TRACKING_SUCCESS
    }

    private final EventType type;
    private final Map<String, Object> values;

    public Event(EventType type, Map<String, Object> values) {
        this.type = type;
        this.values = values;
    }

    public EventType getType() {
        return type;
    }

    public Map<String, Object> getValues() {
        return values;
    }
}
