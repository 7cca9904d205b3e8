/*
 * Binds a child ad unit's answer to its slot in a ConcurrentRequestBatch. An error is stored in
 * that slot's errors entry and offered as a null result, while an item is offered directly, and
 * the batch's return value tells the child whether the item was taken.
 */
package unnamed;

final class IndexedResultCallback implements AdDisplayCallback {

    private final ConcurrentRequestBatch batch;
    private final int index;

    IndexedResultCallback(ConcurrentRequestBatch batch, int index) {
        this.batch = batch;
        this.index = index;
    }

    @Override
    public final void onEvent(String error) {
        final ConcurrentRequestBatch lol = this.batch;
        lol.errors[index] = error;

        this.batch.offerResult(this.index, null);
    }

    @Override
    public final boolean accepts(FeedItemBase ad) {
        return batch.offerResult(this.index, ad);
    }
}
