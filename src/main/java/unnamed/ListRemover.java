package unnamed;

final class ListRemover implements Task
{
    private final ReplayingSource source;
    private final SignalEmitter observer;

    ListRemover(ReplayingSource source, SignalEmitter observer) {
        this.source = source;
        this.observer = observer;
    }

    @Override
    public final void run()
    {
        ReplayingSource source = this.source;
        SignalEmitter observer = this.observer;
        // Removes by equality, and does nothing if the observer is already gone.
        source.observers.remove(observer);
    }
}
