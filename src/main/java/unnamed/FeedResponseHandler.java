/*
 * Relays request outcomes to a FeedCallback and does nothing when the callback is null. A
 * completed response is routed to onCancelled, so the callback gets onFailure; onFinished passes
 * its arguments through unchanged.
 */
package unnamed;

final class FeedResponseHandler extends RequestListener {

    private final FeedCallback callback;

    FeedResponseHandler(FeedCallback callback) {
        this.callback = callback;
    }

    @Override
    protected final void onResponseComplete(HttpResponse response) {
        onCancelled();
    }

    @Override
    protected final void onFinished(boolean exhausted, String error) {
        if (callback != null) {
            callback.onResult(exhausted, error);
        }
    }

    @Override
    protected final void onCancelled() {
        if (callback != null) {
            callback.onFailure();
        }
    }
}
