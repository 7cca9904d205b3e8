// Stand-in for the Yandex mobile ads SDK's SSL configuration (the SDK is not served by any registry): the system's.
package com.yandex.mobile.ads.network.ssl;

public final class SslConfiguration {
}
