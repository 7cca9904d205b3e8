/*
 * Fetches and caches ad responses keyed by placement id, origin and share info, and merges
 * concurrent requests for one key into a single fetch whose result goes to every waiting callback.
 * Results arrive through FbpConfigCallback, which fills the cache and, for the fallback pool's
 * pid, saves the raw data to preferences. getConfig serves from the cache and, for that pid only,
 * falls back to preferences or a bundled asset. A config listener registered at construction
 * prunes cached entries whose pid leaves the config.
 */
package unnamed;

import android.content.SharedPreferences;
import android.net.Uri;
import android.os.SystemClock;
import android.text.TextUtils;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class AdRequestManager {
    final SharedPreferences prefs;
    private final AdUrlBuilder configFetcher;
    private final AdConfig2 adConfig;
    /**
     * Parsed responses per request key; FbpConfigCallback fills it and the config listener prunes
     * it.
     */
    final Map<AdRequestKey, AdResponse> configCache = new HashMap<>();
    /**
     * Callbacks waiting on each key; while a key is present here, a fetch for it is in flight.
     */
    final Map<AdRequestKey, List<ValueConsumer<AdResponse>>> pendingCallbacks = new HashMap<>();
    /**
     * Set from the access id of the most recent response that parsed.
     */
    String fetchedVersion;
    AdRequestManager(AdConfigController configController, SharedPreferences sp, AdConfig2 adConfig, AdUrlBuilder cf){
        this.adConfig =adConfig;
        configController.addListener(new FbpConfigListener(this));
        prefs=sp;
        configFetcher=cf;
    }
    /**
     * Uses the saved data only when it was saved for the current fallback pid, otherwise the
     * bundled asset; a failed read leaves the data null and yields null, as does having no
     * fallback pool.
     */
    private AdResponse readStoredConfig() {
        AdSlot2 pool = adConfig.fallbackPool;
        if (pool != null) {
            String data = null;
            if (pool.pid.equals(prefs.getString("fbp_config_pid", null))) {
                data = prefs.getString("fbp_config_data", null);
            }
            if (data == null) {
                try {
                    InputStream stream = AppContext.getContext().getAssets().open("ads/fbp.json");
                    data = IoUtils.readUtf8String(stream);
                } catch (FileNotFoundException unused) {
                } catch (IOException io) {
                }
            }
            if (data != null) {
                return AdResponse.parse(data, pool.pid, pool.formatSource);
            }
        }
        return null;
    }
    final  AdResponse getConfig(AdRequestKey fbpConfigKey) {
        AdResponse fbpResponse = configCache.get(fbpConfigKey);
        // An entry older than EXPIRY_MILLIS, measured by elapsedRealtime from receivedAt, is
        // dropped only for pids other than the fallback's, so the fallback's response never
        // expires here.
        if (fbpResponse != null && SystemClock.elapsedRealtime() > fbpResponse.receivedAt + AdResponse.EXPIRY_MILLIS && !isCurrentPid(fbpConfigKey.pid)) {
            configCache.remove(fbpConfigKey);
            fbpResponse = null;
        }
        // On a miss, only the fallback pid reloads stored data, and it is cached so later calls
        // skip the read.
        if (fbpResponse == null && isCurrentPid(fbpConfigKey.pid)) {
            fbpResponse = readStoredConfig();
            if (fbpResponse != null) {
                configCache.put(fbpConfigKey, fbpResponse);
            }
        }
        return fbpResponse;
    }
    final void requestConfig(final AdSlot2 adPool, String origin, String shareInfo, final ValueConsumer<AdResponse> callback) {
        final AdRequestKey key= new AdRequestKey(adPool,origin,shareInfo);
        List<ValueConsumer<AdResponse>> pending = pendingCallbacks.get(key);
        // When a list already exists, a fetch is running and this callback only joins it; a null
        // callback still starts a fetch without waiting on it.
        boolean otpPending = pending != null;
        if (pending== null) {
            pending= new ArrayList<>(1);
            pendingCallbacks.put(key, pending);
        }
        if (callback != null) {
            pending.add(callback);
        }
        if (!otpPending) {
            AdUrlBuilder cf=configFetcher;
            String pid=adPool.pid;
            ValueConsumer cb= new FbpConfigCallback(this,key,adPool);
            // These two pids skip the network: a posted task hands the callback an empty string
            // for "204" and the empty-value constant for "404".
            if ("204".equals(pid)||"404".equals(pid)){
                String rt = "204".equals(pid) ? "" : JsonStringRequest.EMPTY_VALUE;
                 UiThreads.post(()-> AdUrlBuilder.sendUrl(cb, rt));;
            } else {
                Uri.Builder builder = Uri.parse(AdNetworkClient.withServer(AdUrlBuilder.FETCH_URL)).buildUpon();
                builder.appendQueryParameter("pid", pid);
                builder.appendQueryParameter("gaid", StringUtils.nullToEmpty(BrowserData.getAdvertisingId()));
                if (!TextUtils.isEmpty(origin)) {
                    builder.appendQueryParameter("origin", origin);
                }
                if (!TextUtils.isEmpty(shareInfo))
                    builder.appendQueryParameter("domain", shareInfo);
                builder.appendQueryParameter("w", String.valueOf(ScreenUtil.getWidth()));
                builder.appendQueryParameter("h", String.valueOf(ScreenUtil.getHeight()));
                // adoptout is true only when personalized ads are set to disabled.
                builder.appendQueryParameter("adoptout", Boolean.toString(EnabledState.DISABLED.equals(AppInitializer.getSettingsManager().getPersonalizedAds())));
                // The builder and the callback go to the fetcher's config subscription, which
                // leads to FbpConfigCallback.
                cf.context.subscribeConfig(new ImpressionUrlCallback(cf,builder,cb));
            }
        }
    }
    final boolean containsPlacement(String placementId) {
        return adConfig.pids.contains(placementId);
    }
    final  boolean isCurrentPid(String pid) {
        AdSlot2 fallbackPool = adConfig.fallbackPool;
        return fallbackPool != null && fallbackPool.pid.equals(pid);
    }
}
