/*
 * Error callback for cookie loading that posts the owning store's save task through UiThreads, so
 * the stored data is rewritten from the map that did load.
 */
package unnamed;

final class CookieLoadRunnable implements Runnable {
    private final CookieCacheLoader loader;

    CookieLoadRunnable(CookieCacheLoader cookieCacheLoader) {
        this.loader = cookieCacheLoader;
    }

    @Override
    public final void run() {
        UiThreads.post(this.loader.owner.saveTask);
    }
}
