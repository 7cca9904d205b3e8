// Stand-in for the Yandex mobile ads SDK's mediation adapter entry (the SDK is not served by any registry): the adapter class,
// its parameters and its tracking URLs.
package com.yandex.mobile.ads.model;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class AdapterResponse {
    private final String className;
    private final Map<String, String> parameters = new HashMap<>();
    private final List<String> clickTrackingUrls = new ArrayList<>();
    private final List<String> impressionTrackingUrls = new ArrayList<>();

    public AdapterResponse(String className) {
        this.className = className;
    }

    public String getClassName() { return className; }
    public Map<String, String> getParameters() { return parameters; }
    public List<String> getClickTrackingUrls() { return clickTrackingUrls; }
    public List<String> getImpressionTrackingUrls() { return impressionTrackingUrls; }
}
