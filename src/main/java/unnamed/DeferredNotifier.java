/*
 * Holds one pending storage level and hands it to a consumer when notifyRunnable runs or when
 * cancel flushes it early; pendingLevel is -1 while nothing waits.
 */
package unnamed;

final class DeferredNotifier {
    int pendingLevel;
    private ValueConsumer<Integer> listener;
    final DownloadAdapter source;
    final Runnable notifyRunnable = new Runnable() {
        @Override
        public final void run() {
            DeferredNotifier.this.fire();
        }
    };

    public DeferredNotifier(DownloadAdapter source, ValueConsumer<Integer> callback) {
        this.pendingLevel = -1;
        this.source = source;
        this.listener = callback;
    }

    public final void cancel() {
        if (this.isPending()) {
            // The posted run is removed and the value is delivered now, so cancel flushes it
            // rather than dropping it.
            UiThreads.cancel(this.notifyRunnable);
            this.fire();
        }
    }

    final void fire() {
        int level = this.pendingLevel;
        // Cleared before the consumer runs, so isPending is false inside the callback; a fire with
        // nothing pending passes -1.
        this.pendingLevel = -1;
        this.listener.accept(level);
    }

    final boolean isPending() {
        return this.pendingLevel != -1;
    }
}
