/*
 * Applies a 'playing' watchtime ping on the UI thread. A ping that begins playback starts a
 * session. A repeated ping refreshes watchTimeLast so the timeout check keeps the session open, or
 * starts a new one if the timeout already ended it.
 */
package unnamed;

final class WebviewBrowserClient$4 implements Runnable {
    final WebviewBrowserClient client;
    final boolean playing;
    final long eventTime;

    WebviewBrowserClient$4(WebviewBrowserClient client, boolean playing, long eventTime) {
        this.client = client;
        this.playing = playing;
        this.eventTime = eventTime;
    }

    @Override
    public final void run() {
        if (this.playing) {
            this.client.startWatchTime(this.eventTime);
            return;
        }
        UiThreads.init();
        if (this.client.watchTimeActive) {
            this.client.watchTimeLast = this.eventTime;
        } else {
            this.client.startWatchTime(this.eventTime);
        }
    }
}
