/*
 * Forwards a full-article tap from page JavaScript to the bridge's listener once it is posted to
 * the UI thread.
 */
package unnamed;

final class TapToFullArticleTask implements Runnable {
    private final ReaderModeJsBridge owner;

    TapToFullArticleTask(ReaderModeJsBridge readerModeJsBridge) {
        owner = readerModeJsBridge;
    }

    @Override
    public final void run() {
        owner.page.onTapToFullArticle();
    }
}
