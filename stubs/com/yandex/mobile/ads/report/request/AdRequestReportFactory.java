// Stand-in for the Yandex mobile ads SDK's maker of the statistics events of an ad request (the SDK is not served by any
// registry): the ad unit and type, and the status of the response.
package com.yandex.mobile.ads.report.request;

import com.yandex.mobile.ads.AdLoadRequest;
import com.yandex.mobile.ads.AdRequestHolder;
import com.yandex.mobile.ads.network.core.Response;
import com.yandex.mobile.ads.report.Event;

import java.util.HashMap;
import java.util.Map;

public final class AdRequestReportFactory implements RequestReportFactory<AdRequestHolder, AdLoadRequest<String>> {
    @Override
    public Event createRequestEvent(AdRequestHolder request) {
        return new Event(Event.EventType.AD_REQUEST, values(request));
    }

    @Override
    public Event createResponseEvent(Response<AdLoadRequest<String>> response, int httpStatusCode, AdRequestHolder request) {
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
