// Stand-in for the Yandex mobile ads SDK's HTTP stack (the SDK is not served by any registry).
// The ad network is not rebuilt: no request is sent, every request fails with an IOException.
package com.yandex.mobile.ads.network.core.toolbox;

import com.yandex.mobile.ads.network.core.Request;

import org.apache.http.HttpResponse;

import java.io.IOException;
import java.util.Map;

import javax.net.ssl.SSLSocketFactory;

public final class UrlConnectionStack implements HttpStack {
    public UrlConnectionStack(SSLSocketFactory socketFactory) {
    }

    @Override
    public HttpResponse performRequest(Request<?> request, Map<String, String> additionalHeaders) throws IOException {
        throw new IOException("ad network not available");
    }
}
