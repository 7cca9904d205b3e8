// Stand-in for the Yandex mobile ads SDK's environment (the SDK is not served by any registry): the factory of its HTTP
// stacks.
package com.yandex.mobile.ads.base;

import com.yandex.mobile.ads.network.http.DefaultHttpStackFactory;
import com.yandex.mobile.ads.network.http.HttpStackFactory;

public final class SdkEnvironment {
    private static final SdkEnvironment INSTANCE = new SdkEnvironment();
    private final HttpStackFactory httpStackFactory = new DefaultHttpStackFactory();

    private SdkEnvironment() {
    }

    public static SdkEnvironment getInstance() {
        return INSTANCE;
    }

    public HttpStackFactory getHttpStackFactory() {
        return httpStackFactory;
    }
}
