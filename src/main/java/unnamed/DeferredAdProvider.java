/*
 * An ad unit that learns which provider to use from a ConfigSource before it loads. Loads that
 * arrive before a provider is known are queued in pendingRequests, and one config load is started,
 * guarded by configPending. ConfigLoadListener then sets activeProvider, configProvider and the
 * flags, and replays the queue. Each load uses up activeProvider. A failed or timed-out load falls
 * back to a local AdLoader item when createAd allows it.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class DeferredAdProvider extends BaseAdProvider {

    private static final String TAG = DeferredAdProvider.class.getSimpleName();

    private final ConfigSource configSource;
    private final AdLoader adLoader;

    private final AdSlot2 slot;
    private final AdLimitsProvider limitsProvider;
    final List<ValuePair<AdDisplayCallback, AdRankedRequest>> pendingRequests = new ArrayList<>(1);

    boolean restricted, testMode;

    final AdRequestArgs requestArgs;

    AdUnit activeProvider, configProvider;

    boolean configPending;

    public DeferredAdProvider(AdSlot2 slot, 
                              AdLimitsProvider limitsProvider,
                              ConfigSource configSource, 
                              AdLoader adLoader) {
        this.configSource = configSource;
        this.slot = slot;
        requestArgs = new AdRequestArgs(slot.pid, slot.formatSource);
        this.limitsProvider = limitsProvider;
        this.adLoader = adLoader;
    }

    private void queueRequest(AdDisplayCallback c, AdRankedRequest r) {
        // A null callback only triggers the config load and queues nothing, as loadAd uses it.
        if (c != null) pendingRequests.add(new ValuePair<>(c, r));
        // Only one config load runs at a time; requests that arrive meanwhile just join the queue.
        if (!configPending) {
            configPending = true;
            configSource.loadConfig(new ConfigLoadListener(this));
        }
    }

    final FeedItemBase createAd(AdRankedRequest req) {

        // Local items are built only after a config has set restricted to true; before any config
        // arrives, this field is false.
        if (!restricted) return null;

        return adLoader.createItem(slot.blacklist, slot.allowedFormats, req, testMode);
    }

    @Override
    public final FeedItemBase fetch(AdRankedRequest req) {

        final AdUnit p = this.activeProvider;
        FeedItemBase r = p != null ? p.fetch(req) : null;
        // The order is: the active provider, then the config's provider when it differs by equals,
        // then a local item.
        FeedItemBase result = r != null ? r :
                this.configProvider != null && !this.configProvider.equals(p) ?
                        this.configProvider.fetch(req) : null;

        return result != null ? result : createAd(req);
    }

    @Override
    protected final void loadAd(AdDisplayCallback callback, AdRequestArgs requestArgs) {

        if (this.activeProvider != null) {
            this.activeProvider.setRequest(requestArgs);
        } else {
            this.queueRequest(null, null);
        }
        // Reported at once with a null reason; the BaseAdProvider callback uses this only to clear
        // its requesting flag.
        callback.onEvent(null);
    }

    @Override
    public final void load(AdDisplayCallback callback, AdRankedRequest req, AdRequestArgs requestArgs) {

        AdDisplayCallback c;

        {
            AdDisplayCallback inner = new AdDisplayCallback() {

                @Override
                public final void onEvent(String reason) {
                    // On failure or timeout, a local item is tried before the reason is passed on,
                    // and a rejected local item is registered.
                    FeedItemBase localFallback = createAd(req);

                    if (localFallback != null) {
                        if (!callback.accepts(localFallback)) {
                            localFallback.register();
                        }
                    } else {
                        callback.onEvent(reason);
                    }
                }

                @Override
                public final boolean accepts(FeedItemBase item) {
                    return callback.accepts(item);
                }
            };

            AdLimits limits = limitsProvider.getAdLimits();

            if (limits != null) {

                int globalLimitValue = AdLimits.currentSpeed();
                int timeout = AdLimits.timeoutFor(limits.pid, globalLimitValue);

                // A value of -1 from timeoutFor means no timeout applies for this pid and global
                // value, so no timer is added.
                if (timeout != -1) {
                    inner = new TimeoutCallback(inner, req, timeout, String.format(Locale.US, "ad request timeout: %ss", timeout));
                }
            }
            c = inner;
        }

        if (this.activeProvider != null) {
            AdUnit p = activeProvider;
            // Cleared before loading so that this provider serves only this request; later loads
            // queue and fetch a fresh config.
            this.activeProvider = null;
            p.load(c, req, this.requestArgs);
        } else {
            queueRequest(c, req);
        }
    }

    @Override
    public final boolean isLoaded() {
        // Always reports loaded; failures surface through the callback instead, including "pid
        // config not available".
        return true;
    }

    @Override
    public final boolean isLoading() {
        return this.configPending ||
                this.activeProvider instanceof BaseAdProvider && ((BaseAdProvider) this.activeProvider).isLoading();
    }



}
