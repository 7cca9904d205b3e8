package unnamed;

/** Runs the page's deferred work (see WebPage.scheduleDeferredTask) once its load gate opens. */
final class PageLoadGateCallback implements Runnable {
    final WebPage page;

    PageLoadGateCallback(WebPage page) {
        this.page = page;
    }

    @Override
    public final void run() {
        if (!page.destroyed) {
            page.scheduleDeferredTask();
        }
    }
}
