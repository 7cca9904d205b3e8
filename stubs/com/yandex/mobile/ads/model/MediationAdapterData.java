// Stand-in for the Yandex mobile ads SDK's mediation data of an ad response (the SDK is not served by any registry): the
// adapters to try in order and the common parameters.
package com.yandex.mobile.ads.model;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class MediationAdapterData {
    private final List<AdapterResponse> responses = new ArrayList<>();
    private final Map<String, String> parameters = new HashMap<>();

    public List<AdapterResponse> getResponses() { return responses; }
    public Map<String, String> getParameters() { return parameters; }
}
