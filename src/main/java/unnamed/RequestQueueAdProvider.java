/*
 * An ad unit that serves a local AdLoader item when one is available, and otherwise queues a
 * QueuedAdRequest on an AdRequestQueue. Its error messages are prefixed with the placement key.
 */
package unnamed;

import java.util.Locale;

public final class RequestQueueAdProvider extends LoadableAdProvider {

    final ItemSource requestFactory;
    final AdStatsLog stats;

    private final AdRequestQueue queue;
    private final String adUnitId;

    public boolean fallbackEnabled;

    public RequestQueueAdProvider(String adUnitId, ActivityRef activitySource,
                                  ItemSource requestFactory, AdStatsLog stats,
                                  AdRequestQueue queue, LegacyAdProviderConfig adConfig, AdLoader adLoader) {

        super(activitySource, adConfig, adLoader);

        this.fallbackEnabled = false;
        this.adUnitId = adUnitId;

        this.requestFactory = requestFactory;
        this.stats = stats;

        this.queue = queue;
    }

    @Override
    public final FeedItemBase fetch(AdRankedRequest req) {
        // A synchronous fetch uses only the local item path; queued results arrive through load
        // callbacks.
        return createAd(req);
    }

    final String formatMessage(String msg) {
        return String.format(Locale.US, "%s: %s", this.adConfig.placementKey, msg);
    }

    @Override
    public final void load(AdDisplayCallback callback,
                           AdRankedRequest req,
                           AdRequestArgs requestArgs) {

        if (!isLoaded()) {

            callback.onEvent(formatMessage("ads provider not available"));

        } else {

            final FeedItemBase item = createAd(req);

            if (item != null) {
                // The item is registered here because the callback did not take it.
                if (!callback.accepts(item)) {
                    item.register();
                }
            } else {

                // The ItemSource's getPriority value becomes this request's maxRetries.
                final QueuedAdRequest queuedRequest = new QueuedAdRequest(this, callback, requestArgs, this.requestFactory.getPriority());

                queuedRequest.setRequest(req);

                // If the queue refuses the request, the load fails at once.
                if (!this.queue.add(queuedRequest)) {
                    callback.onEvent(formatMessage("can't add new request to request queue"));
                }
            }
        }
    }

    @Override
    public final boolean isLoaded() {
        // True unless fallbackEnabled is set and no local item is ready; in that case the
        // ItemSource's isEnabled decides.
        return !(this.fallbackEnabled && !isReady()) || this.requestFactory.isEnabled();
    }

    @Override
    public final boolean isLoading() {
        return isReady();
    }
}
