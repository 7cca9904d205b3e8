/*
 * Delayed watch-time check: the client ends the session only if its heartbeat timeout has passed.
 */
package unnamed;

final class WebviewBrowserClient$1 implements Runnable {
    final WebviewBrowserClient client;
    
    WebviewBrowserClient$1(final WebviewBrowserClient client) {
        this.client = client;
    }
    
    @Override
    public final void run() {
        this.client.finishWatchTime(false);
    }
}
