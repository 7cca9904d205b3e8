/*
 * Listens to all three sources of one CompositeLoader. When a source reports items while a failure
 * notice is pending, it clears pendingNotify. It then tells stateListener only if the primary or
 * secondary source is flagged exhausted but now reports more.
 */
package unnamed;

final class LoaderStateListener implements StateListener2 {

    final CompositeLoader loader;

    private LoaderStateListener(final CompositeLoader loader) {
        this.loader = loader;
    }

    LoaderStateListener(CompositeLoader loader, byte unused) {
        this(loader);
    }

    @Override
    public final void onChanged(boolean hasItems, boolean animate) {
        if (hasItems) {
            if (loader.pendingNotify) {
                loader.pendingNotify = false;
                if (((loader.secondaryExhausted && loader.secondarySource.hasMore())
                        || (loader.primaryExhausted && loader.primarySource.hasMore()))
                        && loader.stateListener != null) {
                    loader.stateListener.onChanged();
                }
            }
        }
    }

    @Override
    public final void onCleared() {}
}
