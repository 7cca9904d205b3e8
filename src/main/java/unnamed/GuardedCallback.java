package unnamed;

/**
 * Forwards a result only while the tab is not closing and still has a navigation host.
 */
final class GuardedCallback implements ResultListener2 {
    final TabImpl tab;
    private final ResultListener2 delegate;

    public GuardedCallback(TabImpl tabImpl, ResultListener2 callback) {
        tab = tabImpl;
        delegate = callback;
    }

    @Override
    public final void onResult(BitmapResource resource) {
        if (!tab.isClosing()) {
            if (tab.navigationHost != null) {
                if (resource != null) {
                    // The tab applies a non-null result before the delegate sees it; a null result
                    // still reaches the delegate.
                    tab.onScreenshotCaptured(resource);
                }
                if (delegate != null) {
                    delegate.onResult(resource);
                }
            }
        }
    }
}
