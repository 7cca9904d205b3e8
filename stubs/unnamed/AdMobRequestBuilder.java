// Stand-in for Google Play services ads (AdMob), which no registry serves: the builder of an ad request.
package unnamed;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class AdMobRequestBuilder {
    private final List<String> testDevices = new ArrayList<>();
    private final Map<Class<?>, Bundle> networkExtras = new HashMap<>();

    public AdMobRequestBuilder addTestDevice(String deviceId) {
        testDevices.add(deviceId);
        return this;
    }

    public AdMobRequestBuilder addNetworkExtrasBundle(Class<?> adapterClass, Bundle extras) {
        networkExtras.put(adapterClass, extras);
        return this;
    }

    public AdMobRequest build() {
        return new AdMobRequest(testDevices, networkExtras);
    }
}
