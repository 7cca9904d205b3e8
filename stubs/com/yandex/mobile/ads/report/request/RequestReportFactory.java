// Stand-in for the Yandex mobile ads SDK's maker of the statistics events of a request (the SDK is not served by any registry).
package com.yandex.mobile.ads.report.request;

import com.yandex.mobile.ads.network.core.Response;
import com.yandex.mobile.ads.report.Event;

public interface RequestReportFactory<R, T> {
    Event createRequestEvent(R requestParam);

    Event createResponseEvent(Response<T> response, int httpStatusCode, R requestParam);
}
