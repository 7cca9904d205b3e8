/*
 * One network ad request that RequestQueueAdProvider places on its AdRequestQueue. start registers
 * an ItemBatchListener on the owner's ItemSource. Answers then post a RetryTask, end the request
 * through finish, or deliver items through onItemsReady. inFlight lets the request end only once:
 * items, a final status or onTimeout clears it, and later items are registered instead. Ending
 * clears the callback, records stats when the owner has an AdStatsLog, and notifies and drops the
 * listeners.
 */
package unnamed;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

final class QueuedAdRequest extends AdRequestBase {

    final AdRequestArgs params;

    boolean timedOut;
    int retryCount;

    AdRankedRequest rankedRequest;

    AdDisplayCallback callback;

    final int maxRetries;
    boolean inFlight;

    final RequestQueueAdProvider owner;

    QueuedAdRequest(RequestQueueAdProvider owner,
                    AdDisplayCallback callback,
                    AdRequestArgs params, int maxRetries) {
        super(owner);

        this.owner = owner;
        this.params = params;

        this.callback = callback;
        this.maxRetries = maxRetries;
    }

    @Override
    public final void start() {

        // A timed-out request is never restarted, and a running one is not started twice.
        if (this.timedOut) return;

        if (this.inFlight) return;

        if (this.owner.stats != null) {
            AdStatsLog statsLog = this.owner.stats;

            String placementKey = this.owner.adConfig.placementKey;
            AdProvider providerType = this.owner.adConfig.providerType;
            AdStatsEntry value = new AdStatsEntry(placementKey, providerType);
            //noinspection UnnecessaryLocalVariable
            QueuedAdRequest req = this;
            // Stats entries are keyed by this request's hashCode().
            statsLog.entries.put(req.hashCode(), value);
        }

        this.inFlight = true;

        this.owner.requestFactory.setCallback(new ItemBatchListener() {

            @Override
            public final void onResult(boolean status, String errorCode, boolean isFinal) {
                QueuedAdRequest p = QueuedAdRequest.this;
                if (p.timedOut) return;
                // Every status answer counts as an attempt. With maxRetries 3, answers flagged
                // isFinal on attempts 1 and 2 post a RetryTask, and the third ends the request.
                p.retryCount += 1;

                if (isFinal && p.retryCount < p.maxRetries) {
                    UiThreads.post(new RetryTask(p, status, errorCode));
                } else {
                    p.finish(status, errorCode, false);
                }
            }

            @Override
            public final void onItemsReady(List<FeedItemBase> items) {

                QueuedAdRequest request = QueuedAdRequest.this;

                items.forEach(item -> {
                });

                // The request has already ended, for example by timeout, so these items have no
                // taker and are registered.
                if (!request.inFlight) {

                    for (FeedItemBase x : items) {
                        x.register();
                    }
                    return;
                }

                request.inFlight = false;

                boolean done = false;

                for (FeedItemBase adItem : items) {

                    if (request.owner.stats != null) {
                        AdStatsLog statsLog = request.owner.stats;
                        String p = request.params.pid;
                        AdStyleKind adStyle = request.params.style;
                        String hashKey = adItem.computeHashKey();

                        if (!TextUtils.isEmpty(hashKey)) {
                            RequestOutcome status;
                            // seenKeys.add returns false for a key that was already logged, which
                            // marks the item as a duplicate; items with an empty key are not
                            // logged.
                            status = statsLog.seenKeys.add(hashKey) ?
                                    RequestOutcome.NEW : RequestOutcome.DUPLICATE;
                            statsLog.record(request, status, null, p, adStyle);
                        }
                    }

                    if (request.callback != null) {

                        // A negative score rejects this item and reports a failure; later items
                        // are then only registered.
                        if (request.rankedRequest != null && request.rankedRequest.score(adItem) < 0) {
                            adItem.register();

                            request.callback.onEvent(request.owner.formatMessage("adjusted rank is negative"));
                            done = true;

                        } else {
                            if (!done) {
                                // Items are offered in order until the callback accepts one; every
                                // item after an acceptance is registered.
                                done = request.callback.accepts(adItem);
                            } else {
                                adItem.register();
                            }
                        }
                    } else {
                        adItem.register();
                    }
                }
                request.callback = null;

                // The listeners are copied and cleared before they are notified, so each one is
                // told once and the list may change during the calls.
                ArrayList<AdRequestListener> listeners = new ArrayList<>(request.listeners);

                request.listeners.clear();

                for (AdRequestListener l : listeners) {
                    l.onFinished(request);
                }
            }
        });
    }

    @Override
    final void setRequest(AdRankedRequest rankedRequest) {
        this.rankedRequest = rankedRequest;
    }

    final void finish(boolean statusSuccess, String statusMessage, boolean isFinal) {
        // Only the first ending counts; once items or an earlier finish has cleared inFlight, this
        // does nothing.
        if (this.inFlight) {

            this.inFlight = false;

            if (this.owner.stats != null) {
                AdStatsLog statsLog = this.owner.stats;

                String p = this.params.pid;
                AdStyleKind adStyle = this.params.style;
                statsLog.record(this, statusSuccess ? RequestOutcome.SUCCESS :
                        RequestOutcome.FAILURE, statusMessage, p, adStyle);
            }

            // When isFinal is set, the callback is not told, and it stays in place.
            if (!isFinal && this.callback != null) {
                this.callback.onEvent(this.owner.formatMessage(statusMessage));
                this.callback = null;
            }

            ArrayList<AdRequestListener> listeners = new ArrayList<>(this.listeners);

            this.listeners.clear();

            for (AdRequestListener l : listeners) {
                l.onFinished(this, isFinal);
            }
        }
    }

    @Override
    public final void onTimeout() {
        ++retryCount;

        // Set before finish so that start and any later onResult ignore this request.
        timedOut = true;

        finish(false, owner.formatMessage("ad request timeout: %ss"), false);
    }

    @Override
    public final int priority() {
        return AdPriority.rankOf(this.owner.adConfig.rank);
    }


}
