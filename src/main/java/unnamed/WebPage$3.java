/*
 * Passes each load progress value on to the owning WebPage's onPageLoadProgress.
 */
package unnamed;

final class WebPage$3 implements LoadProgressListener {
    final WebPage webPage;

    WebPage$3(WebPage webPage) {
        this.webPage = webPage;
    }

    @Override
    public final void onProgress(int progress) {
        this.webPage.onPageLoadProgress(progress);
    }
}
