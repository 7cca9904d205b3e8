/*
 * Pairs a WebView back/forward list with an array of byte payloads, both fixed at construction.
 */
package unnamed;

import android.webkit.WebBackForwardList;

public final class ArchiveResult {
    public final WebBackForwardList history;
    public final byte[][] payloads;

    public ArchiveResult(WebBackForwardList history, byte[][] payloads) {
        this.history = history;
        this.payloads = payloads;
    }
}
