/*
 * Ends the watch-time session on the UI thread, using the uptime captured when the non-playing
 * ping was intercepted.
 */
package unnamed;

final class WebviewBrowserClient$5 implements Runnable {
    final long eventTime;
    final WebviewBrowserClient client;

    WebviewBrowserClient$5(WebviewBrowserClient client, long eventTime) {
        this.client = client;
        this.eventTime = eventTime;
    }

    @Override
    public final void run() {
        this.client.stopWatchTime(this.eventTime);
    }
}
