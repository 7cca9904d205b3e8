package unnamed;

/** Pauses a web view page that went idle while a pause was still owed (posted with a delay). */
final class DeferredPauseTask implements Runnable {
    private final WebPage page;

    DeferredPauseTask(WebPage page) {
        this.page = page;
    }

    @Override
    public void run() {
        if (!page.isBusy() && page.resumePending) {
            WebPage.pausePage(page);
        }
    }
}
