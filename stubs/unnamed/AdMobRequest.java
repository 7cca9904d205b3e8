// Stand-in for Google Play services ads (AdMob), which no registry serves: an ad request with its test devices
// and the extras for mediation adapters.
package unnamed;

import android.os.Bundle;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class AdMobRequest {
    public final List<String> testDevices;
    public final Map<Class<?>, Bundle> networkExtras;

    AdMobRequest(List<String> testDevices, Map<Class<?>, Bundle> networkExtras) {
        this.testDevices = Collections.unmodifiableList(testDevices);
        this.networkExtras = Collections.unmodifiableMap(networkExtras);
    }

    public Bundle getNetworkExtrasBundle(Class<?> adapterClass) {
        return networkExtras.get(adapterClass);
    }
}
