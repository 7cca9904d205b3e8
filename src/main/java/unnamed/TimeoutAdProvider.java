/*
 * Wraps another ad unit and adds a timeout to its loads, chosen by provider type from the current
 * AdLimits. Synchronous fetch and the availability checks pass straight through to the wrapped
 * unit.
 */
package unnamed;

import java.util.Locale;

public final class TimeoutAdProvider extends BaseAdProvider {

    private final AdUnit provider;
    private final AdProviderConfig config;
    private final AdLimitsProvider limitsProvider;

    public TimeoutAdProvider(AdUnit provider, AdProviderConfig config, AdLimitsProvider limitsProvider) {
        this.limitsProvider = limitsProvider;
        this.provider = provider;
        this.config = config;
    }

    @Override
    public final FeedItemBase fetch(AdRankedRequest req) {
        return this.provider.fetch(req);
    }

    @Override
    public final void load(AdDisplayCallback callback, AdRankedRequest req,
                           AdRequestArgs requestArgs) {
        final AdProviderConfig config = this.config;
        AdLimits limits = this.limitsProvider.getAdLimits();

        final AdDisplayCallback c;

        // Providers of type GB get no timer, and neither does any load when there are no limits.
        if (config.providerType != AdProvider.GB && limits != null) {
            AdProvider providerType = config.providerType;

            int globalLimit = AdLimits.currentSpeed();
            TimeoutConfig limitValue = null;
            if (limits.providers != null) limitValue = limits.providers.get(providerType);
            // A limit for this provider type overrides the common one; if providers has no entry
            // for the type, limits.common is used.
            TimeoutConfig lim = limitValue == null ? limits.common : limitValue;
            int timeout = AdLimits.timeoutFor(lim, globalLimit);

            c = timeout != -1 ?
                    new TimeoutCallback(callback, req, timeout, String.format(Locale.US, "(%s)ad request timeout: %ss", config.providerType, timeout)) :
                    callback;
        } else c = callback;

        // On timeout, TimeoutTask fetches from this wrapper, which reaches the wrapped provider's
        // fetch.
        if (c instanceof TimeoutCallback) ((TimeoutCallback) c).provider = this;

        this.provider.load(new AdDisplayCallback() {
            @Override
            public final void onEvent(String reason) {
                c.onEvent(reason);
            }

            @Override
            public final boolean accepts(FeedItemBase item) {
                // A rejected item is registered here and true is always returned, so the wrapped
                // provider always sees the item as taken.
                if (!c.accepts(item)) item.register();
                return true;
            }
        }, req, requestArgs);
    }

    @Override
    public final boolean isLoaded() {
        return this.provider.isLoaded();
    }

    @Override
    public final boolean isLoading() {
        return this.provider instanceof BaseAdProvider && ((BaseAdProvider) this.provider).isLoading();
    }
}
