/*
 * Bundles one created adapter with the response that selected it and the params source, so
 * MediationLoader can load, track and report on that adapter as one unit.
 */
package com.yandex.mobile.ads.mediation;

import com.yandex.mobile.ads.model.AdapterResponse;

import java.util.Map;

public final class AdapterHolder<T> {

    private final T adapter;
    private final AdapterResponse response;
    private final AdapterParams params;

    AdapterHolder(T adapter,
            AdapterResponse response,
            AdapterParams params) {
        this.adapter = adapter;
        this.response = response;
        this.params = params;
    }

    final T getAdapter() {
        return adapter;
    }

    final AdapterResponse getResponse() {
        return response;
    }

    final Map<String, Object> getExtras() {
        return params.getExtras();
    }

    final Map<String, String> getAdapterParameters() {
        // Passes this holder's own response, so the params source can pick the parameters meant
        // for this adapter alone.
        return params.getAdapterParameters(response);
    }
}
