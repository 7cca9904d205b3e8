/*
 * Relays a finished page load's status to the caller's listener, then frees a slot in the owning
 * loader and starts the item at the head of its pending queue while fewer than three loads are
 * running.
 */
package unnamed;

final class LoaderCallback implements StatusCallback2 {
    private final WebPageLoader owner;
    private final StatusCallback2 listener;
    private final String url;

    LoaderCallback(WebPageLoader owner, StatusCallback2 listener, String url) {
        this.owner = owner;
        this.listener = listener;
        this.url = url;
    }

    @Override
    public final void onResult(int statusCode) {
        WebPageLoader self = owner;
        StatusCallback2 listener = this.listener;
        if (listener != null) {
            listener.onResult(statusCode);
        }
        // The count drops only after the listener has run; load raises it again for a dequeued
        // item.
        self.pendingCount--;
        // Example: with pendingCount at 3 before this call, it becomes 2, so one queued item is
        // popped and loaded.
        if (!self.pendingQueue.isEmpty() && self.pendingCount < 3) {
            ValuePair<String, StatusCallback2> pendingItem = self.pendingQueue.pop();
            self.load(pendingItem.first, pendingItem.second);
        }
    }
}
