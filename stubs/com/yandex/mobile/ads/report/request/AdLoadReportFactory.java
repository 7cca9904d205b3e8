// Stand-in for the Yandex mobile ads SDK's maker of the statistics events of an ad request (the SDK is not served by any
// registry), whatever the response holds: the ad unit and type, and the status of the response. The SDK's
// AdRequestReportFactory and NativeAdRequestReportFactory are it for their responses.
package com.yandex.mobile.ads.report.request;

import com.yandex.mobile.ads.AdLoadRequest;
import com.yandex.mobile.ads.AdRequestHolder;
import com.yandex.mobile.ads.network.core.Response;
import com.yandex.mobile.ads.report.Event;

import java.util.HashMap;
import java.util.Map;

public class AdLoadReportFactory<T> implements RequestReportFactory<AdRequestHolder, AdLoadRequest<T>> {
    @Override
    public Event createRequestEvent(AdRequestHolder request) {
        return new Event(Event.EventType.AD_REQUEST, values(request));
    }

    @Override
    public Event createResponseEvent(Response<AdLoadRequest<T>> response, int httpStatusCode, AdRequestHolder request) {
        Map<String, Object> values = values(request);
        values.put("status", response != null && response.isSuccess() ? "success" : "error");
        values.put("code", httpStatusCode);
        return new Event(Event.EventType.AD_RESPONSE, values);
    }

    private static Map<String, Object> values(AdRequestHolder request) {
        Map<String, Object> values = new HashMap<>();
        values.put("block_id", request.getBlockId());
        values.put("ad_type", request.getAdType() != null ? request.getAdType().getValue() : null);
        return values;
    }
}
