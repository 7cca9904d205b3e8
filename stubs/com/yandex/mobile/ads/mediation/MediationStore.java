// Stand-in for the Yandex mobile ads SDK's reader of mediation data (the SDK is not served by any registry): the adapters
// listed in a response body.
package com.yandex.mobile.ads.mediation;

import com.yandex.mobile.ads.model.AdapterResponse;
import com.yandex.mobile.ads.model.MediationAdapterData;
import com.yandex.mobile.ads.network.ResponseBodyParser;
import com.yandex.mobile.ads.network.core.NetworkResponse;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class MediationStore {
    /** null when the body is missing or is not the expected JSON. */
    public static MediationAdapterData parseMediationData(NetworkResponse response) {
        String body = ResponseBodyParser.parseBody(response);
        if (body == null) {
            return null;
        }
        try {
            JSONObject json = new JSONObject(body);
            MediationAdapterData data = new MediationAdapterData();
            putAll(json.optJSONObject("parameters"), data.getParameters());
            JSONArray adapters = json.optJSONArray("adapters");
            for (int i = 0; adapters != null && i < adapters.length(); i++) {
                JSONObject adapter = adapters.getJSONObject(i);
                AdapterResponse adapterResponse = new AdapterResponse(adapter.getString("adapter"));
                putAll(adapter.optJSONObject("network_data"), adapterResponse.getParameters());
                addAll(adapter.optJSONArray("click_tracking_urls"), adapterResponse.getClickTrackingUrls());
                addAll(adapter.optJSONArray("impression_tracking_urls"), adapterResponse.getImpressionTrackingUrls());
                data.getResponses().add(adapterResponse);
            }
            return data;
        } catch (JSONException e) {
            return null;
        }
    }

    private static void putAll(JSONObject json, Map<String, String> into) {
        if (json == null) {
            return;
        }
        for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
            String key = keys.next();
            into.put(key, json.optString(key));
        }
    }

    private static void addAll(JSONArray json, List<String> into) {
        for (int i = 0; json != null && i < json.length(); i++) {
            into.add(json.optString(i));
        }
    }
}
