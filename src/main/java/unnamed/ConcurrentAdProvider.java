/*
 * Sends one ad load out to an ordered list of child ad units and reports a single winner,
 * preferring the earliest child in list order. Each load creates a ConcurrentRequestBatch that
 * stays in pendingBatches until it finishes. Every loaded child gets an IndexedResultCallback tied
 * to its slot. Before asking the children directly, fetch reuses any result that a pending batch
 * already holds. The winning item is recorded in the AdOriginRegistry with its provider index.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class ConcurrentAdProvider extends BaseAdProvider {

    final AdOriginRegistry listener;

    private final List<AdUnit> providers;

    private final List<ConcurrentRequestBatch> pendingBatches = new ArrayList<>(1);

    public ConcurrentAdProvider(List<AdUnit> providers, AdOriginRegistry listener) {
        // The list is copied, so later changes to the caller's list cannot shift the slot indexes
        // that batches rely on.
        this.providers = new ArrayList<>(providers);

        this.listener = listener;
    }

    @Override
    public final FeedItemBase fetch(AdRankedRequest req) {
        final int providersCount = this.providers.size();

        for (int i = 0; i < providersCount; i++) {
            FeedItemBase a = null;

            // Results already parked in a pending batch for slot i are taken first. takeResult
            // clears the slot, so the same item is not handed out twice.
            for (ConcurrentRequestBatch localBatch : this.pendingBatches) {
                a = localBatch.takeResult(i);
                if (a != null) break;
            }
            if (a == null) a = providers.get(i).fetch(req);
            if (a != null) {
                this.listener.putRanked(a, this, i);
                return a;
            }
        }
        return null;
    }

    final String formatStatus(String errors) {
        return String.format(Locale.US, "concurrent=%s, providers count=%s\n%s", false, this.providers.size(), errors);
    }

    @Override
    public final void load(AdDisplayCallback callback,
                           AdRankedRequest req,
                           AdRequestArgs requestArgs) {

        if (!isLoaded()) {
            callback.onEvent(formatStatus("ads provider not available"));
        } else {

            final int providersCount = this.providers.size();

            // When the batch finishes, it removes itself from pendingBatches through this method
            // reference.
            final ConcurrentRequestBatch batch = new ConcurrentRequestBatch(this, callback, providersCount, this.pendingBatches::remove);
            this.pendingBatches.add(batch);

            for (int i = 0; i < providersCount; i++) {
                // offerResult may finish the batch during this loop, either from an unloaded
                // child's null offer or from a child that answers synchronously. Once the callback
                // is cleared, the remaining children are not started.
                if (batch.callback == null) break;

                final AdUnit provider = this.providers.get(i);

                if (!provider.isLoaded()) {
                    batch.offerResult(i, null);
                } else {
                    final AdDisplayCallback c = new IndexedResultCallback(batch, i);
                    provider.load(c, req, requestArgs);
                }
            }
        }
    }

    @Override
    public final boolean isLoaded() {
        int index = -1;
        for (int i = 0; i < providers.size(); i++) {
            if (providers.get(i).isLoaded()) {
                index = i;
                break;
            }
        }
        return index >= 0;
    }

    @Override
    public final boolean isLoading() {
        for (AdUnit p : this.providers) {
            // Only the first loaded child decides the answer; if no child is loaded, this reports
            // true.
            if (p.isLoaded()) return p instanceof BaseAdProvider && ((BaseAdProvider) p).isLoading();
        }
        return true;
    }
}
