/*
 * Keeps one lazily created loader that counts running page loads and holds a queue of waiting URL
 * and listener pairs, which LoaderCallback drains as loads finish.
 */
package unnamed;

import java.util.LinkedList;
import java.util.concurrent.TimeUnit;

/**
 * Simplest loader of a web page
 */
public class WebPageLoader {
    private static final String TAG = WebPageLoader.class.getSimpleName();
    static final long TIMEOUT_MILLIS = TimeUnit.MINUTES.toMillis(2);
    public int pendingCount;
    public final LinkedList<ValuePair<String, StatusCallback2>> pendingQueue = new LinkedList<>();
    private static WebPageLoader instance;

    public static WebPageLoader getInstance() {
        if (instance == null) {
            instance = new WebPageLoader();
        }
        return instance;
    }

    private WebPageLoader() {
    }

    public final void load(final String url, final StatusCallback2 listener) {
        // load starts at once and raises the count; the limit of three is applied only in
        // LoaderCallback when it drains the queue.
        pendingCount++;
        LoaderWebView webView = new LoaderWebView(this, AppContext.getContext(), new LoaderCallback(this, listener, url));
        webView.loadUrl(url);
    }
}
