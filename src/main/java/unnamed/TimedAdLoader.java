/*
 * Callback for a single placement load that reports its outcome at most once. Construction counts
 * a request, posts a start event and arms a five-minute timeout. onItemsReady, onResult and the
 * timeout all lead to finish, and its finished flag turns every later call into a no-op. finish
 * records counters and events according to the result, then schedules a PreloadCompletionTask on
 * the preloader's scheduler, which frees the load slot.
 */
package unnamed;

import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

final class TimedAdLoader extends ItemBatchListener {
    /**
     * Five minutes, which is 300000 ms.
     */
    private static final long TIMEOUT_MS = TimeUnit.MINUTES.toMillis(5);
    /**
     * Set by the first call to finish and again by AdLoaderTimeoutTask.
     */
    boolean finished;
    private final TimeRange clock;
    private final AdPreloader preloader;
    private final AdSlotFactory configProvider;
    private final AdEventReporter metrics;
    private final PlacementConfig placement;
    private final PreloadSettings settings;
    /**
     * Clock reading at construction; loadTime in finish is the current reading minus this value.
     */
    private final long startTime;
    private final Disposable timeout;

    TimedAdLoader(Scheduler scheduler, TimeRange clock, AdPreloader preloader, AdSlotFactory configProvider, AdEventReporter metrics, PlacementConfig placement, PreloadSettings settings) {
        this.clock = clock;
        this.preloader = preloader;
        this.configProvider = configProvider;
        this.metrics = metrics;
        this.placement = placement;
        this.settings = settings;
        this.startTime = this.clock.getStartTime();

        AdEventReporter adEventReporter = this.metrics;
        PlacementConfig config = this.placement;
        adEventReporter.statsProvider.getFeedback(config.deliveryId).increment(PlacementMetric.REQUEST_COUNT);
        EventBus.post(new AdEventPlain(config, adEventReporter.clock.getStartTime()));

        // Disposed in finish, so a load that has already ended is not reported again as timed out.
        this.timeout = scheduler.scheduleDirect(new AdLoaderTimeoutTask(this), TIMEOUT_MS, TimeUnit.MILLISECONDS);
    }

    final void finish(LoadResult result, String errorMessage, List<FeedItemBase> items) {
        // Guards every metric and the completion task, so a late SDK callback after a timeout, or
        // a timeout after a result, changes nothing.
        if (!this.finished) {
            this.finished = true;
            this.timeout.dispose();
            long loadTime = this.clock.getStartTime() - this.startTime;

            AdResponseStatus metricsStatus;
            // A duplicate counts as a success for the counters, but its response event carries
            // STATUS_2 instead of STATUS_0.
            boolean duplicate = result == LoadResult.SUCCESS_DUPLICATE;
            boolean success = result == LoadResult.SUCCESS || duplicate;

            AdEventReporter adEventReporter = this.metrics;
            PlacementConfig config = this.placement;
            if (success) {
                PlacementFeedback performanceData = adEventReporter.statsProvider.getFeedback(config.deliveryId);
                List configs = CollectionUtils.map(items, ConfigExtractor.INSTANCE);
                performanceData.increment(PlacementMetric.AD_COUNT);
                performanceData.addLong(PlacementMetric.TOTAL_SUCCESSFUL_REQUEST_DURATION, loadTime);
                Mapper valueFunction = ItemValueFunction.INSTANCE;
                // The eCPM total is the sum of ItemValueFunction over each item's config. Example:
                // two items valued 1.5 and 2.0 add 3.5.
                double listSum = 0.0;
                for (Object value : configs) {
                    listSum += ((Double) valueFunction.map(value));
                }
                performanceData.addDouble(PlacementMetric.TOTAL_ECPM_FOR_ALL, listSum);

                EventBus.post(new AdLoadStatsEvent(config.placementKey, config.providerType, loadTime, LoadStatsResult.SUCCESS, null));

                if (duplicate) {
                    metricsStatus = AdResponseStatus.STATUS_2;
                } else {
                    metricsStatus = AdResponseStatus.STATUS_0;
                }
                EventBus.post(new AdResponseEvent(config, adEventReporter.clock.getStartTime(), loadTime, metricsStatus, null));
            } else {
                // The failure counter is chosen in order: NO_FILL first, then no-network if
                // disconnected, otherwise other.
                boolean noFill = result == LoadResult.NO_FILL;
                boolean networkAvailable = metrics.networkState.getState().isConnected();
                PlacementFeedback performanceData = adEventReporter.statsProvider.getFeedback(config.deliveryId);
                performanceData.requestInfo.increment(noFill ? RequestFailureType.NO_FILL_COUNT :
                        !networkAvailable ? RequestFailureType.NO_NETWORK_COUNT : RequestFailureType.OTHER_COUNT);

                performanceData.addLong(PlacementMetric.TOTAL_FAILED_REQUEST_DURATION, loadTime);

                int reason;
                if (noFill) {
                    reason = LoadStatsResult.NO_FILL;
                } else {
                    reason = LoadStatsResult.ERROR;
                }

                EventBus.post(new AdLoadStatsEvent(config.placementKey, config.providerType, loadTime, reason, errorMessage));

                // Only ERROR, FORCED_TIMEOUT and NO_FILL are expected here, and ERROR is split by
                // network state. Any other result throws after the counters above are updated, and
                // then no PreloadCompletionTask is scheduled.
                switch (result) {
                    case ERROR:
                        metricsStatus = networkAvailable ? AdResponseStatus.STATUS_3 : AdResponseStatus.STATUS_4;
                        break;
                    case FORCED_TIMEOUT:
                        metricsStatus = AdResponseStatus.STATUS_5;
                        break;
                    case NO_FILL:
                        metricsStatus = AdResponseStatus.STATUS_1;
                        break;
                    default:
                        throw new IllegalArgumentException("Unknown result type: " + result.name());
                }
                EventBus.post(new AdResponseEvent(config, adEventReporter.clock.getStartTime(), loadTime, metricsStatus, errorMessage));
            }
            AdPreloader preloader = this.preloader;
            // success becomes removeOnly, and enabled is read now as loaded. The task is posted to
            // the scheduler rather than run inline.
            preloader.scheduler.scheduleDirect(new PreloadCompletionTask(preloader, success, config, preloader.enabled));
        }
    }

    @Override
    public final void onItemsReady(List<FeedItemBase> items) {
        LoadResult result = LoadResult.SUCCESS;
        for (FeedItemBase item : items) {
            // Every item goes to the config provider before finish records the success.
            configProvider.add(item, true);
        }
        finish(result, null, items);
    }

    @Override
    public final void onResult(boolean success, String errorMessage, boolean isPrefetch) {
        // A true flag maps to NO_FILL and false to ERROR; isPrefetch is not used, and no items are
        // passed on.
        finish(success ? LoadResult.NO_FILL : LoadResult.ERROR, errorMessage, Collections.emptyList());
    }
}
