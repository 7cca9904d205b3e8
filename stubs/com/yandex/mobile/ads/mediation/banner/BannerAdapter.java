// Stand-in for the Yandex mobile ads SDK's banner mediation adapter (the SDK is not served by any registry).
package com.yandex.mobile.ads.mediation.banner;

public interface BannerAdapter {
}
