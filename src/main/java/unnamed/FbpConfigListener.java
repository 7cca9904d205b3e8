/*
 * When the ad config changes, drops cached responses whose placement id is no longer listed.
 */
package unnamed;

import java.util.Iterator;

final class FbpConfigListener implements AdConfigListener {
    private final AdRequestManager owner;

    FbpConfigListener(AdRequestManager manager) {
        owner = manager;
    }

    @Override
    public final void onConfigChanged(AdConfig2 adConfig) {
        AdRequestManager manager = owner;
        Iterator<AdRequestKey> keys = manager.configCache.keySet().iterator();
        // Removes through the iterator so that entries can be dropped while walking the key set.
        while (keys.hasNext()) {
            if (!manager.containsPlacement(keys.next().pid)) {
                keys.remove();
            }
        }
    }
}
