/*
 * Runs when a TimeoutCallback's timer expires. It asks the callback's provider for an item that
 * can be returned at once and offers it. If provider is unset or returns nothing, it reports the
 * timeout message instead.
 */
package unnamed;

final class TimeoutTask implements Runnable {

    private final TimeoutCallback owner;
    private final AdRankedRequest request;
    private final String message;

    TimeoutTask(TimeoutCallback owner, AdRankedRequest req, String msgTemplate) {
        this.owner = owner;
        this.request = req;
        this.message = msgTemplate;
    }

    @Override
    public final void run() {
        final TimeoutCallback cb = this.owner;
        final AdRankedRequest req = this.request;
        final String msgTemplate = this.message;

        FeedItemBase localFallback = cb.provider != null ? cb.provider.fetch(req) : null;

        if (localFallback != null) {
            if (!cb.accepts(localFallback)) localFallback.register();

        } else {
            cb.onEvent(msgTemplate);
        }
    }
}
