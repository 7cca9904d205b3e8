// Stand-in for the Yandex mobile ads SDK's SSL socket factory provider (the SDK is not served by any registry): the
// system's factory.
package com.yandex.mobile.ads.network.ssl;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocketFactory;

public final class SslSocketFactoryProvider {
    private SslSocketFactoryProvider() {
    }

    public static SSLSocketFactory createSocketFactory() {
        return HttpsURLConnection.getDefaultSSLSocketFactory();
    }
}
