/*
 * Ends a stalled page load by finishing its web view with status 404.
 */
package unnamed;

final class LoaderWebViewTimeoutTask implements Runnable {
    private final LoaderWebView webView;

    LoaderWebViewTimeoutTask(LoaderWebView webView) {
        this.webView = webView;
    }

    @Override
    public final void run() {
        webView.finish(404);
    }
}
