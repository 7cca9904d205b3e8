/*
 * Reloads a page at a later point, but only if the page is not busy when the task runs and still
 * has resumePending set.
 */
package unnamed;

final class DeferredReloadTask implements Runnable {
    final WebPage tab;

    private DeferredReloadTask(WebPage tab) {
        this.tab = tab;
    }

    DeferredReloadTask(WebPage tab, byte ignored) {
        this(tab);
    }

    @Override
    public final void run() {
        if (this.tab.isBusy()) {
            return;
        }
        if (this.tab.resumePending) {
            this.tab.reload();
        }
    }
}
