/*
 * Runs media scripts on the host page's web view, dropping them rather than queuing them while the
 * page is not in the foreground.
 */
package unnamed;

final class ScriptRunner {
        final MediaPlaybackController owner;

        ScriptRunner(MediaPlaybackController owner) {
            this.owner = owner;
        }

        final void runScript(String script) {
            if (owner.host.inForeground) {
                owner.host.getRawWebView().runJavascript(script);
            }
        }
    }
