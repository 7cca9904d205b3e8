/*
 * Supplies an adapter with two maps: extras built from the wrapped ad request's location and
 * context tags, and the per-adapter parameters carried in the server response.
 */
package com.yandex.mobile.ads.mediation;

import com.yandex.mobile.ads.AdRequest;
import com.yandex.mobile.ads.AdRequestHolder;
import com.yandex.mobile.ads.model.AdapterResponse;

import java.util.HashMap;
import java.util.Map;

public class AdRequestParams implements AdapterParams {

    protected final AdRequestHolder adRequest;

    public AdRequestParams(AdRequestHolder adRequest) {
        this.adRequest = adRequest;
    }

    @Override
    public Map<String, Object> getExtras() {
        final Map<String, Object> extras = new HashMap<String, Object>();
        final AdRequest memberAdRequest = adRequest.getAdRequest();
        // With no request in the holder the new map is returned empty, so this method never
        // returns null extras.
        if (null != memberAdRequest) {
            extras.put("location", memberAdRequest.getLocation());
            extras.put("context_tags", memberAdRequest.getContextTags());
        }
        return extras;
    }

    @Override
    public final Map<String, String> getAdapterParameters(AdapterResponse response) {
        return response.getParameters();
    }
}
