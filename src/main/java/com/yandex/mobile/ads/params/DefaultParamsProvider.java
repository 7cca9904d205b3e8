/*
 * Builds ad request parameters through the plain RequestUrlBuilder path and reports itself as the
 * DEFAULT type; unlike ExtendedParamsProvider, it adds no adapter parameters.
 */
package com.yandex.mobile.ads.params;

import android.content.Context;

import com.yandex.mobile.ads.AdRequestHolder;
import com.yandex.mobile.ads.RequestUrlBuilder;

public final class DefaultParamsProvider implements ParamsProvider {

    @Override
    public final int getType() {
        return ParamsType.DEFAULT;
    }

    @Override
    public final String getParams(Context context, AdRequestHolder requestHolder) {
        // Needs a context because the builder is created from it, while getBaseParams works from
        // the request alone.
        return RequestUrlBuilder.createBuilder(context, requestHolder).build();
    }

    @Override
    public final String getBaseParams(AdRequestHolder requestHolder) {
        return RequestUrlBuilder.buildUrl(requestHolder);
    }
}
