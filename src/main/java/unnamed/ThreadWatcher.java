/*
 * Adds its comment listener to the comment manager's listener set when activated and removes it
 * when deactivated, so the listener is in the set only between those two calls.
 */
package unnamed;

public final class ThreadWatcher extends NewsSourceAwareListener {
    private final CommentListener listener;

    public ThreadWatcher(CommentListener commentListener) {
        this.listener = commentListener;
    }

    @Override
    public final void onActivate() {
        // The manager's set holds keys weakly; this watcher's field keeps the listener reachable
        // while the watcher lives.
        AppContext.getInstance().getFeedsManager().commentManager.commentListeners.add(this.listener);
    }

    @Override
    public final void onDeactivate() {
        AppContext.getInstance().getFeedsManager().commentManager.commentListeners.remove(this.listener);
    }
}
