package unnamed;

/**
 * Marks a load that timed out as 404.
 */
final class TimeoutTask2 implements Runnable {
    private final LoaderWebView webView;

    TimeoutTask2(LoaderWebView webView) {
        this.webView = webView;
    }

    @Override
    public final void run() {
        webView.finish(404);
    }
}
