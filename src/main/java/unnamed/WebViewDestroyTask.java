package unnamed;

/** Destroys a closed page's web view, posted after its clients and tasks are gone. */
final class WebViewDestroyTask implements Runnable {
    private final WebPage page;

    WebViewDestroyTask(WebPage page) {
        this.page = page;
    }

    @Override
    public void run() {
        page.webView.destroy();
    }
}
