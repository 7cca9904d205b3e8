/*
 * Contract for the two maps handed to an adapter at load time: shared extras and response-specific
 * parameters.
 */
package com.yandex.mobile.ads.mediation;

import com.yandex.mobile.ads.model.AdapterResponse;

import java.util.Map;

public interface AdapterParams {

    Map<String, Object> getExtras();

    Map<String, String> getAdapterParameters(AdapterResponse response);
}
