package com.yandex.mobile.ads.params;

import android.content.Context;

import com.yandex.mobile.ads.AdRequestHolder;

/**
 * Provides parameters for ad requests.
 */
public interface ParamsProvider {
    /**
     * Generates URL based on request.
     *
     * @param context the context
     * @param requestHolder ad request holder
     * @return url
     */
    String getParams(Context context, AdRequestHolder requestHolder);

    /**
     * Builds URL for the request.
     *
     * @param requestHolder ad request holder
     * @return url
     */
    String getBaseParams(AdRequestHolder requestHolder);

    /**
     * Returns params provider type.
     *
     * @return one of {@link ParamsType} values
     */
    int getType();
}
