// Stand-in for the Yandex mobile ads SDK's parser of a response body into a model (the SDK is not served by any registry).
package com.yandex.mobile.ads.parser;

import com.yandex.mobile.ads.network.core.NetworkResponse;

public interface ResponseParser<T> {
    T parse(NetworkResponse response);
}
