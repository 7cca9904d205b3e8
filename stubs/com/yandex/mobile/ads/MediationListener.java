// Stand-in for the Yandex mobile ads SDK's listener of a mediation round (the SDK is not served by any registry): told
// when every adapter has been tried, with the parameters for the next request to the ad server.
package com.yandex.mobile.ads;

import com.yandex.mobile.ads.params.ParamsProvider;

public interface MediationListener {
    void onAdapterCompleted(ParamsProvider paramsProvider);
}
