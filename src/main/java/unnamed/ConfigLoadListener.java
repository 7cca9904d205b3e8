/*
 * Applies a loaded ProviderConfig to a DeferredAdProvider and replays the requests that queued
 * while the config was pending. If there is a provider and the queue is empty, that provider
 * becomes active and is asked to preload through setRequest. Otherwise, queued requests go to the
 * config's provider or to the existing active one, or they fail when neither exists.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

final class ConfigLoadListener implements ValueConsumer<ProviderConfig> {

    private final DeferredAdProvider provider;

    ConfigLoadListener(DeferredAdProvider provider) {
        this.provider = provider;
    }

    @Override
    public final void accept(ProviderConfig provConfig) {
        DeferredAdProvider deferredAdProvider = this.provider;
        deferredAdProvider.configPending = false;
        AdUnit actualProvider = provConfig != null ? provConfig.provider : null;

        if (actualProvider != null) {
            // Both flags are stored negated: createAd builds local items only when restricted ends
            // up true, that is, when the config's restricted is false.
            deferredAdProvider.restricted = !provConfig.restricted;
            deferredAdProvider.testMode = !provConfig.testMode;
            deferredAdProvider.configProvider = actualProvider;

            if (deferredAdProvider.pendingRequests.isEmpty()) {
                deferredAdProvider.activeProvider = actualProvider;
                deferredAdProvider.activeProvider.setRequest(deferredAdProvider.requestArgs);
                return;
            }
        }

        if (!deferredAdProvider.pendingRequests.isEmpty()) {
            {
                AdUnit adUnit = actualProvider != null ? actualProvider : deferredAdProvider.activeProvider;
                // Cleared so that the next load after this replay queues again and triggers a new
                // config load.
                deferredAdProvider.activeProvider = null;
                // Copied before clearing, so loads that queue new requests during the replay do
                // not disturb this iteration.
                List<ValuePair<AdDisplayCallback, AdRankedRequest>> deferredRequests =
                        new ArrayList<>(deferredAdProvider.pendingRequests);
                deferredAdProvider.pendingRequests.clear();

                for (ValuePair<AdDisplayCallback, AdRankedRequest> queuedRequest : deferredRequests) {
                    AdDisplayCallback adDisplayCallback = queuedRequest.first;
                    AdRankedRequest adRankedRequest = queuedRequest.second;

                    if (adUnit != null) {

                        // Lets the timeout fallback fetch from the provider that actually serves
                        // this request.
                        if (adDisplayCallback instanceof TimeoutCallback) {
                            ((TimeoutCallback) adDisplayCallback).provider = adUnit;
                        }

                        adUnit.load(adDisplayCallback, adRankedRequest, deferredAdProvider.requestArgs);

                    } else {
                        adDisplayCallback.onEvent("pid config not available");
                    }
                }
            }
        }
    }
}
