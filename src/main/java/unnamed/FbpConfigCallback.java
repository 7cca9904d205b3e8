/*
 * Handles a finished fetch for one request key: it parses the data, caches it and persists it when
 * allowed, then delivers one response to every callback that waited on the key.
 */
package unnamed;

import java.util.List;

final class FbpConfigCallback implements ValueConsumer {
    private final AdSlot2 request;
    private final AdRequestKey cacheKey;
    private final AdRequestManager loader;

    FbpConfigCallback(AdRequestManager manager, AdRequestKey fbpConfigKey, AdSlot2 pool) {
        loader = manager;
        cacheKey = fbpConfigKey;
        request = pool;
    }

    @Override
    public final void accept(Object obj) {
        AdRequestManager manager = loader;
        AdRequestKey key = cacheKey;
        AdSlot2 pool = request;
        String data = (String) obj;
        AdResponse adResponse = null;
        // Null data skips parsing, so the response stays null.
        if (data != null) {
            adResponse = AdResponse.parse(data, key.pid, pool.formatSource);
        }
        if (adResponse != null) {
            manager.fetchedVersion = adResponse.accessId;
        }
        // Cached only while the pid is still in the config, and saved to preferences only for the
        // fallback pool's pid.
        if (adResponse != null && manager.containsPlacement(key.pid)) {
            manager.configCache.put(key, adResponse);
            if (manager.isCurrentPid(pool.pid)) {
                manager.prefs.edit().putString("fbp_config_pid", pool.pid).putString("fbp_config_data", data).putLong("fbp_config_timestamp", System.currentTimeMillis()).apply();
            }
        }
        // When nothing parsed, falls back to whatever getConfig holds, which may be an older
        // cached or stored response, or null.
        if (adResponse == null) {
            adResponse = manager.getConfig(key);
        }
        // Removing the list ends the in-flight mark, so the next request for this key fetches
        // again; every waiter gets the same response, possibly null.
        List<ValueConsumer<AdResponse>> list = manager.pendingCallbacks.remove(key);
        if (list != null) {
            for (ValueConsumer<AdResponse> callback : list) {
                callback.accept(adResponse);
            }
        }
    }
}
