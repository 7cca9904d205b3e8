/*
 * Runs an HTTP request built from a RequestConfig2 and passes the stages reported by the
 * HttpRequest base class on to registered RequestListener objects. All stage handlers share the
 * finished flag, so only one stage notifies the listeners. The error, response and accepted stages
 * notify and clear every listener. The other-status and not-modified stages keep the request only
 * when listeners claim it; otherwise they reset finished and return false.
 */
package unnamed;

import java.io.IOException;
import java.net.CookieManager;
import java.util.ArrayList;
import java.util.HashSet;

/** A request that notifies about some events via the {@link RequestListener} */
public class CallbackRequest extends HttpRequest {
    private final ArrayList<RequestListener> listeners = new ArrayList<>();
    private final CookieManager cookieManager;
    protected final RequestConfig2 config;
    final boolean cacheEnabled;

    /** Set once the listeners have been notified of the outcome of the request */
    boolean finished;

    public CallbackRequest(RequestConfig2 config, CookieManager cookieManager) {
        // With the RequestConfig2 defaults (connectionCount 1, timeoutSeconds 15) this builds
        // RequestOptions.create(1, 15); a timeout of zero or less falls back to
        // RequestOptions.withRetries with only the connection count.
        super(config.url, config.port,
                config.timeoutSeconds > 0 ?
                        RequestOptions.create(config.connectionCount, config.timeoutSeconds) :
                        RequestOptions.withRetries(config.connectionCount),
                TaskConfig.DEFAULT);
        this.config = config;
        this.cookieManager = cookieManager;
        this.cacheEnabled = config.cacheEnabled;
    }

    @Override
    protected final CookieManager getCookieManager() {
        return cookieManager;
    }

    @Override
    public void setSink(HeaderEditor headers) {
        super.setSink(headers);
        // The configuration's accept header, content type and body are added after the base class
        // has set up the headers.
        this.config.applyHeaders(headers);
    }

    public final void addListener(RequestListener listener) {
        // A listener added after the outcome was delivered is not stored; it is told at once
        // through onFinished with cancel set to true.
        if (finished) {
            listener.onFinished(true, "The request has already been finalized");
        }
        else {
            listeners.add(listener);
        }
    }

    @Override
    protected final void onError(boolean cancel, String errorMessage) {
        // Each listener sees onFinished with the given arguments, and the list is then cleared so
        // that no later stage can reach them.
        if (!finished) {
            finished = true;
            for (RequestListener listener : listeners) {
                listener.onFinished(cancel, errorMessage);
            }
            listeners.clear();
        }
    }

    @Override
    public boolean onResponse(HttpResponse response) throws IOException {
        if (!finished) {
            finished = true;
            for (RequestListener listener : listeners) {
                listener.onResponseComplete(response);
            }
            listeners.clear();
        }
        return true;
    }

    @Override
    protected final boolean onConnected(CompressionMode2 compressionMode, boolean hasRanges) {
        // A compressed mode is refused only when the settings option with the given flag is off
        // and the configuration accepts NO_COMPRESSION; in every other case the configuration's
        // answer for the offered mode decides.
        return compressionMode != CompressionMode2.NO_COMPRESSION &&
                !((DiscoverSettings) DiscoverCategoriesSetting.getInstance().getSettings()).hasOption(67108864) &&
                config.allowsCompression(CompressionMode2.NO_COMPRESSION) ? false
                : config.allowsCompression(compressionMode);
    }

    @Override
    public boolean onOtherStatus(HttpResponse res) throws IOException {
        if (finished) {
            // Notify once for this stage
            return false;
        }
        finished = true;
        // Listeners whose shouldRemove returns true are collected and dropped without any
        // callback; an IOException from a listener counts as not asking for removal.
        HashSet<RequestListener> remove = null;
        for (RequestListener listener : listeners) {
            try {
                if (listener.shouldRemove(res)) {
                    if (remove == null) {
                        remove = new HashSet<>(1);
                    }
                    remove.add(listener);
                }
            } catch (IOException ignore) {
            }
        }
        if (remove != null) {
            listeners.removeAll(remove);
            // The stage is consumed, and finished stays set, only when every listener asked to be
            // removed; if one of two listeners is removed, one remains, so finished is reset and
            // false is returned.
            if (listeners.isEmpty()) {
                return true;
            }
        }
        finished = false;
        return false;
    }

    @Override
    public boolean onAccepted(HttpResponse response) {
        if (!finished) {
            finished = true;
            for (RequestListener listener : listeners) {
                listener.onCancelled();
            }
            listeners.clear();
        }
        return true;
    }

    public final String getUrl() {
        return url;
    }

    @Override
    protected final boolean onNotModified(HttpResponse response) {
        if (finished) {
            // Notify once for this stage
            return false;
        }
        finished = true;
        HashSet<RequestListener> remove = null;
        for (RequestListener listener : listeners) {
            // A listener that reports a failed precondition is dropped without a callback, while
            // each remaining listener gets onFinished(false, "Precondition failed").
            if (listener.failsPrecondition(response)) {
                if (remove == null) {
                    remove = new HashSet<>(1);
                }
                remove.add(listener);
            }
        }
        if (remove != null) {
            for (RequestListener listener : listeners) {
                if (!remove.contains(listener)) {
                    listener.onFinished(false, "Precondition failed");
                }
            }
            listeners.clear();
        }
        else {
            // No listener objected, so the flag is reset and a later stage can still notify the
            // listeners.
            finished = false;
            return false;
        }
        return true;
    }
}
