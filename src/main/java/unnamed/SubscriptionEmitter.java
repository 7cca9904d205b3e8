/*
 * Subscribe step behind ReplayingSource.observe: it completes or parks each new subscriber.
 */
package unnamed;

import io.reactivex.CompletableEmitter;
import io.reactivex.CompletableOnSubscribe;
import io.reactivex.disposables.Disposables;
import io.reactivex.internal.functions.ObjectHelper;

/**
 * Completes subscribers at once if the source is enabled, else keeps them
 * waiting until it is.
 */
final class SubscriptionEmitter implements CompletableOnSubscribe
{
    private final ReplayingSource source;

    SubscriptionEmitter(ReplayingSource source) {
        this.source = source;
    }

    @Override
    public final void subscribe(CompletableEmitter observer)
    {
        ReplayingSource source = this.source;
        // While connected, the subscriber completes at once and is never listed.
        if (source.enabled) {
            observer.onComplete();
            return;
        }

        ListRemover remover = new ListRemover(source, observer);
        ObjectHelper.requireNonNull(remover, "run is null");
        // Disposing the emitter runs ListRemover, including the dispose that follows onComplete,
        // so completed or cancelled subscribers leave the list.
        observer.setDisposable(Disposables.fromRunnable(remover));
        source.observers.add(observer);
    }
}
