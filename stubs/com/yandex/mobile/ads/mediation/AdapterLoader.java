// Stand-in for the Yandex mobile ads SDK's loader of one mediation adapter (the SDK is not served by any registry).
package com.yandex.mobile.ads.mediation;

import android.content.Context;

import java.util.Map;

public interface AdapterLoader<T, L> {
    void load(Context context, T adapter, L loadParams, Map<String, Object> extras,
            Map<String, String> adapterParameters);

    void release(T adapter);
}
