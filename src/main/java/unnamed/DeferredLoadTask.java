/*
 * Runnable that starts a deferred load on a tab, passing the Details name, the request URL and
 * referrer, and the Details itself. If the tab is already initialized, run does nothing.
 */
package unnamed;

final class DeferredLoadTask implements Runnable {
    private final Tab tab;
    private final RequestInfo request;
    private final Details info;

    private DeferredLoadTask(Tab tab, RequestInfo request, Details info) {
        this.tab = tab;
        this.request = request;
        this.info = info;
    }

    DeferredLoadTask(Tab tab, RequestInfo request, Details info, byte unused) {
        this(tab, request, info);
    }

    @Override
    public final void run() {
        if (!this.tab.isInitialized()) {
            this.tab.loadDeferred(this.info.name, this.request.url, this.request.referrer, this.info);
        }
    }
}
