/*
 * Delivers a page's preload flag to the bridge's ReaderModeListener. The task is posted so the
 * listener runs on the UI thread.
 */
package unnamed;

final class PreloadArticleTask implements Runnable {
    private final ReaderModeJsBridge owner;
    private final boolean preloadOriginal;

    PreloadArticleTask(ReaderModeJsBridge readerModeJsBridge, boolean enabled) {
        owner = readerModeJsBridge;
        preloadOriginal = enabled;
    }

    @Override
    public final void run() {
        ReaderModeJsBridge readerModeJsBridge = owner;
        boolean preload = preloadOriginal;
        readerModeJsBridge.page.onPreloadChanged(preload);
    }
}
