// Stand-in for the Yandex mobile ads SDK's source of the adapters of a mediation round (the SDK is not served by any
// registry): the next adapter to try, or null when none is left.
package com.yandex.mobile.ads.mediation;

import android.content.Context;

public interface AdapterProvider<T> {
    AdapterHolder<T> getNextAdapter(Context context);
}
