/*
 * Collects one answer per provider slot for a single concurrent load and decides the winner.
 * received marks which slots have answered, results holds items not yet claimed, and errors keeps
 * each slot's failure text. The batch finishes once: callback is cleared, onFinished runs, and
 * then either the winning item or the joined errors reach the original callback.
 */
package unnamed;

import android.text.TextUtils;

final class ConcurrentRequestBatch {

    final String[] errors;

    private final FeedItemBase[] results;

    AdDisplayCallback callback;

    private final ValueConsumer<ConcurrentRequestBatch> onFinished;
    private final boolean[] received;
    private final int count;
    final ConcurrentAdProvider owner;

    ConcurrentRequestBatch(ConcurrentAdProvider owner, 
                           AdDisplayCallback callback, 
                           int count, 
                           ValueConsumer onFinished) {

        this.owner = owner;
        this.callback = callback;
        this.count = count;

        this.onFinished = onFinished;
        this.received = new boolean[this.count];
        this.results = new FeedItemBase[this.count];
        this.errors = new String[this.count];
    }

    final FeedItemBase takeResult(int idx) {
        FeedItemBase a = null;
        if (this.results[idx] != null) {
            a = this.results[idx];
            this.results[idx] = null;
        }
        return a;
    }

    final boolean offerResult(final int idx, final FeedItemBase a) {
        // The slot is marked even after the batch finished, but a late item is not stored then.
        this.received[idx] = true;

        if (this.callback != null) {

            this.results[idx] = a;

            FeedItemBase r = null;

            int i;

            // the first result in provider order wins once all earlier providers have answered
            found:
            {
                // Example with three slots: slot 1 answers with an ad first, and the scan stops at
                // unanswered slot 0, so nothing finishes. When slot 0 then fails, the scan passes
                // it, picks slot 1 with i = 1, and drains slot 2.
                for (i = 0; i < this.count; i++) {
                    boolean b = this.received[i];
                    if (!b) break;

                    if (this.results[i] != null) {
                        r = this.results[i];
                        this.results[i] = null;

                        // Items parked in later slots lose to the winner and are registered.
                        for (int j = i + 1; j < this.count; j++) {
                            FeedItemBase b2 = takeResult(j);
                            if (b2 != null) b2.register();
                        }

                        break found;
                    }
                }
                r = null;
            }

            // i == count means every slot answered without an ad.
            if (r != null || i == this.count) {
                AdDisplayCallback callback = this.callback;
                this.callback = null;

                this.onFinished.accept(this);

                if (r != null) {

                    this.owner.listener.putRanked(r, owner, i);

                    if (!callback.accepts(r)) r.register();
                } else {
                    callback.onEvent(this.owner.formatStatus(TextUtils.join("\n", this.errors)));
                }
            }
            // True tells the caller that the batch took the item; after the batch finishes, every
            // offer returns false.
            return a != null;
        }
        return false;
    }
}
