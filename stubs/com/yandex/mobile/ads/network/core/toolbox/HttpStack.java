// Stand-in for the Yandex mobile ads SDK's HTTP request layer (the SDK is not served by any registry):
// what performs one request.
package com.yandex.mobile.ads.network.core.toolbox;

import com.yandex.mobile.ads.network.core.Request;
import com.yandex.mobile.ads.network.core.error.RequestError;

import org.apache.http.HttpResponse;

import java.io.IOException;
import java.util.Map;

public interface HttpStack {
    HttpResponse performRequest(Request<?> request, Map<String, String> additionalHeaders) throws IOException, RequestError;
}
