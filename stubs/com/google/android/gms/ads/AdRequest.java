// Stand-in for Google Play services ads (AdMob), which no registry serves: an ad request with its test devices
// and the extras for mediation adapters, its builder, and the error codes of a failed load.
package com.google.android.gms.ads;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class AdRequest {
    public static final int ERROR_CODE_INTERNAL_ERROR = 0;
    public static final int ERROR_CODE_INVALID_REQUEST = 1;
    public static final int ERROR_CODE_NETWORK_ERROR = 2;
    public static final int ERROR_CODE_NO_FILL = 3;

    public final List<String> testDevices;
    public final Map<Class<?>, Bundle> networkExtras;

    AdRequest(List<String> testDevices, Map<Class<?>, Bundle> networkExtras) {
        this.testDevices = Collections.unmodifiableList(testDevices);
        this.networkExtras = Collections.unmodifiableMap(networkExtras);
    }

    public Bundle getNetworkExtrasBundle(Class<?> adapterClass) {
        return networkExtras.get(adapterClass);
    }

    /** The builder of an ad request. */
    public static final class Builder {
        private final List<String> testDevices = new ArrayList<>();
        private final Map<Class<?>, Bundle> networkExtras = new HashMap<>();

        public Builder addTestDevice(String deviceId) {
            testDevices.add(deviceId);
            return this;
        }

        public Builder addNetworkExtrasBundle(Class<?> adapterClass, Bundle extras) {
            networkExtras.put(adapterClass, extras);
            return this;
        }

        public AdRequest build() {
            return new AdRequest(testDevices, networkExtras);
        }
    }
}
