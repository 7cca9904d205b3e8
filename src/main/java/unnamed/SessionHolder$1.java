/*
 * FeedListener2 that passes failures and loaded pages straight to the wrapped listener, keeping a
 * reference to its SessionHolder.
 */
package unnamed;

public final class SessionHolder$1 implements FeedListener2 {
    final SessionHolder holder;
    final FeedListener2 listener;

    public SessionHolder$1(SessionHolder holder, FeedListener2 listener) {
        this.holder = holder;
        this.listener = listener;
    }

    @Override
    public final void onFailed() {
        this.listener.onFailed();
    }

    @Override
    public final void onLoaded(FeedPage result) {
        this.listener.onLoaded(result);
    }
}
