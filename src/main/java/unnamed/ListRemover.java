/*
 * Disposal action for a waiting Completable subscriber: it removes that emitter from the
 * ReplayingSource list, so it is no longer completed when connectivity returns.
 */
package unnamed;

import io.reactivex.CompletableEmitter;

final class ListRemover implements Runnable
{
    private final ReplayingSource source;
    private final CompletableEmitter observer;

    ListRemover(ReplayingSource source, CompletableEmitter observer) {
        this.source = source;
        this.observer = observer;
    }

    @Override
    public final void run()
    {
        ReplayingSource source = this.source;
        CompletableEmitter observer = this.observer;
        source.observers.remove(observer);
    }
}
