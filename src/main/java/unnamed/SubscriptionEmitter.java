package unnamed;

/**
 * Completes subscribers at once if the source is enabled, else keeps them
 * waiting until it is.
 */
final class SubscriptionEmitter implements SignalSource
{
    private final ReplayingSource source;

    SubscriptionEmitter(ReplayingSource source) {
        this.source = source;
    }

    @Override
    public final void subscribe(SignalEmitter observer)
    {
        ReplayingSource source = this.source;
        if (source.enabled) {
            observer.complete();
            return;
        }

        // The disposable is set before adding the observer, so disposing removes it from the
        // waiting list.
        ListRemover remover = new ListRemover(source, observer);
        NullChecks.requireNonNull(remover, "run is null");
        observer.setDisposable(new TaskDisposable(remover));
        source.observers.add(observer);
    }
}
