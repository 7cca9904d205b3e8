// Stand-in for the Mintegral ad SDK's entry point (the SDK is not served by any registry): keeps the init config and
// the user's private-info setting.
package com.mintegral.msdk;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public final class MIntegralSDK {
    private Map<String, String> config;
    private final Map<String, Integer> privateInfo = new HashMap<>();

    public Map<String, String> getMTGConfigurationMap(String appId, String appKey) {
        Map<String, String> map = new HashMap<>();
        map.put("appId", appId);
        map.put("appKey", appKey);
        return map;
    }

    public void setUserPrivateInfoType(Context context, String type, int value) {
        privateInfo.put(type, value);
    }

    public void init(Map<String, String> config, Context context) {
        this.config = config;
    }

    public boolean isInitialized() {
        return config != null;
    }
}
