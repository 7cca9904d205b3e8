/*
 * Performs one HttpRequest over an HttpConnection in three ordered calls. init opens and
 * configures the connection and lets the request add headers and a body through this object's
 * HeaderEditor methods. run performs the exchange and reads the whole body into a
 * CachedHttpResponse. finish dispatches that response, or an error, back to the request. abort may
 * be called from another thread and is honoured between the steps of run. The connection field is
 * shared state: init sets it, and each exit from run clears it, after which header and body edits
 * are ignored.
 */
package unnamed;

import android.annotation.SuppressLint;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.ConnectException;
import java.net.CookieManager;
import java.net.MalformedURLException;
import java.net.NoRouteToHostException;
import java.net.ProtocolException;
import java.net.SocketTimeoutException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.net.UnknownHostException;
import java.nio.charset.Charset;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;

class HttpDownload implements HeaderEditor, ConnectionState {
    private static final Charset UTF8_CHARSET = Charset.forName("UTF-8");
    private HttpConnection connection;
    /**
     * Holds the message of the last I/O failure in run; finish reports it when there is no
     * response.
     */
    protected String errorMessage;
    protected final DownloadCallback2 listener;
    private byte[] requestBody;
    /**
     * Volatile, so that a flag set by abort on another thread is seen by run.
     */
    private volatile boolean aborted;
    /**
     * Set only when run completes an exchange; finish treats null as a network failure.
     */
    private HttpResponse response;
    private final HttpRequest request;
    private final String userAgent;

    @Override
    public final boolean isUsingProxy() {
        // Returns false before init and after run, when no connection is held.
        return this.connection == null ? false : this.connection.viaProxy;
    }

    HttpDownload(HttpRequest req, String userAgent, DownloadCallback2 listener) {
        this.request = req;
        this.userAgent = userAgent;
        this.listener = listener;
    }

    /**
     * Reports a bad URL to CrashReporter and returns null; callers then skip cookie handling.
     */
    @SuppressLint({"JavaNetURIParseConstructor"})
    private static URI toUri(String url) {
        try {
            return new URI(url);
        } catch (URISyntaxException e) {
            CrashReporter.report(new BadUrlException(url));
            return null;
        }
    }

    protected HttpConnection openConnection(URL url) throws IOException {
        return HttpConnection.open(url);
    }

    @Override
    public final void setSource(OpenSource s) {
    }

    @Override
    public final void addHeader(String key, String value) {
        // Ignored when there is no connection, that is, before init or once run has finished.
        if (this.connection != null) {
            this.connection.setRequestProperty(key, value);
        }
    }

    @Override
    public final void writeBody(byte[] data) {
        if (this.connection != null) {
            // The body is only stored here and run writes it after connecting. Fixed-length
            // streaming means exactly data.length bytes are sent.
            this.connection.enableOutput();
            this.connection.setFixedLengthStreaming(data.length);
            this.requestBody = data;
        }
    }

    /**
     * Returns false after reporting the failure to the request. Malformed URLs and protocol errors
     * pass false to onError, the flag that finish names retry. Other I/O errors pass true.
     */
    @Override
    public final boolean init() {
        DebugLog.logWithArg("HttpDownload.init: %s", this.request.url);
        try {
            this.connection = openConnection(new URL(this.request.url));
            if (this.request.method == HttpMethod2.POST) {
                this.connection.setRequestMethod("POST");
            } else if (this.request.method == HttpMethod2.DELETE) {
                this.connection.setRequestMethod("DELETE");
            }
            this.connection.enableInput(true);
            // Redirects are followed only when the request's usesCache hook returns true.
            this.connection.setFollowRedirects(this.request.usesCache());
            // Converts seconds to milliseconds, so 30 becomes 30000. A zero timeout is raised to 1
            // ms instead of being passed as 0.
            this.connection.setConnectTimeout(Math.max(1, this.request.timeoutSeconds * 1000));
            this.connection.setReadTimeout(Math.max(1, this.request.timeoutSeconds * 1000));
            this.connection.disableCache();
            // Cleared before setSink, so a body the request writes during setSink is kept and a
            // body left from an earlier init is not sent.
            this.requestBody = null;
            addCookies();
            // Gives the request its chance to add headers and a body through this object, after
            // the user agent and cookies are set.
            this.request.setSink(this);
            return true;
        } catch (MalformedURLException e) {
            this.request.onError(false, e.getMessage());
            return false;
        } catch (ProtocolException e2) {
            this.request.onError(false, e2.getMessage());
            return false;
        } catch (IOException e3) {
            this.request.onError(true, e3.getMessage());
            return false;
        }
    }

    /**
     * When this returns true for the status code, run drops the response, so finish reports an
     * error.
     */
    protected boolean shouldRetry(int responseCode) {
        return false;
    }

    @Override
    public final void writeBody(String data) {
        writeBody(data.getBytes(UTF8_CHARSET));
    }

    protected void addCookies() {
        // Sets the user agent first. Then it copies the cookie headers for the request URI from
        // the request's CookieManager, using only the first value of each header.
        if (this.userAgent != null) {
            addHeader("user-agent", this.userAgent);
        }
        CookieManager cm = this.request.getCookieManager();
        if (cm != null) {
            try {
                URI uri = toUri(this.request.url);
                if (uri != null) {
                    for (Map.Entry<String, List<String>> header : cm.get(uri, Collections.emptyMap()).entrySet()) {
                        // The cookie manager lists a header with no values when it has no cookie for the URI.
                        if (!header.getValue().isEmpty()) {
                            addHeader(header.getKey(), header.getValue().get(0));
                        }
                    }
                }
            } catch (IOException _ignored) {
            }
        }
    }

    @Override
    public final void abort() {
        DebugLog.logWithArg("HttpDownload.abort: %s", this.request.url);
        // Only sets a flag. run checks it before starting, after connecting, after sending the
        // body and after opening the response stream, so a body copy already under way still
        // completes.
        this.aborted = true;
    }

    @Override
    public final void finish() {
        // No response means run failed, was aborted, or was stopped by shouldRetry. This is
        // reported as retryable, with the saved message or a generic one.
        if (this.response == null) {
            this.request.onError(true, this.errorMessage == null ? "Network problems" : this.errorMessage);
            return;
        }
        AppContext.getNetworkMonitor().checkAndRefresh();
        CookieManager cm = this.request.getCookieManager();
        if (cm != null) {
            try {
                URI uri = toUri(this.request.url);
                if (uri != null) {
                    // A URL that can't become a URI stores no cookies.
                    cm.put(uri, this.response.getHeaders());
                }
            } catch (IOException _ignored) {
            }
        }
        // A status handler that returns false falls through to onOtherStatus. A handler that
        // throws reports a retryable error.
        if (this.response.getStatusCode() == 200) {
            try {
                if (this.request.onResponse(this.response)) {
                    return;
                }
            } catch (IOException e2) {
                this.request.onError(true, e2.getMessage());
                return;
            }
        } else if (this.response.getStatusCode() == 202) {
            if (this.request.onAccepted(this.response)) {
                return;
            }
        } else if (this.response.getStatusCode() == 412 && this.request.onNotModified(this.response)) {
            return;
        }
        try {
            if (this.request.onOtherStatus(this.response)) {
                return;
            }
        } catch (IOException e) {
            this.request.onError(true, e.getMessage());
            return;
        }
        boolean retry;
        // If no hook accepted the response, 4xx codes are final and all others are retried. For
        // example, 404 gives false, while 503 or an unfollowed 302 gives true.
        if (this.response.getStatusCode() < 400 || this.response.getStatusCode() >= 500) {
            retry = true;
        } else {
            retry = false;
        }
        this.request.onError(retry, "Bad response");
    }

    @Override
    public void run() {
        // Does nothing if init failed or abort came first, and leaves response unset.
        if (this.connection != null && !this.aborted) {
            DebugLog.logWithArg("HttpDownload.run: %s", this.request.url);
            InputStream bodyStream = null;
            OutputStream outStream = null;
            try {
                this.connection.connect();
                // Each early exit closes the streams, disconnects and clears connection, just as
                // the normal path does.
                if (this.aborted) {
                    IoUtils.closeQuietly((Closeable) null);
                    IoUtils.closeQuietly((Closeable) null);
                    this.connection.disconnect();
                    this.connection = null;
                    return;
                }
                if (this.requestBody != null) {
                    outStream = this.connection.getOutputStream();
                    outStream.write(this.requestBody);
                    outStream.flush();
                    if (this.aborted) {
                        IoUtils.closeQuietly(outStream);
                        IoUtils.closeQuietly((Closeable) null);
                        this.connection.disconnect();
                        this.connection = null;
                        return;
                    }
                }
                try {
                    bodyStream = this.connection.getInputStream();
                } catch (IOException e) {
                    // Error responses deliver their body through the error stream
                    bodyStream = this.connection.getErrorStream();
                    // If there is no error stream either, the original failure is rethrown to the
                    // I/O handler below.
                    if (bodyStream == null) {
                        throw e;
                    }
                }
                if (this.aborted) {
                    IoUtils.closeQuietly(outStream);
                    IoUtils.closeQuietly((Closeable) bodyStream);
                    this.connection.disconnect();
                    this.connection = null;
                    return;
                }
                ByteArrayOutputStream buffer = new ByteArrayOutputStream();
                // The whole body is buffered in memory before the status code is read.
                IoUtils.copy(bodyStream, buffer);
                int statusCode = this.connection.getResponseCode();
                if (shouldRetry(statusCode)) {
                    IoUtils.closeQuietly(outStream);
                    IoUtils.closeQuietly((Closeable) bodyStream);
                    this.connection.disconnect();
                    this.connection = null;
                    return;
                }
                Map<String, List<String>> headers = this.connection.getHeaderFields();
                // Set before onComplete, so a finish triggered by the listener sees the response.
                this.response = new CachedHttpResponse(statusCode, headers, buffer.toByteArray());
                this.listener.onComplete();
                IoUtils.closeQuietly(outStream);
                IoUtils.closeQuietly((Closeable) bodyStream);
                this.connection.disconnect();
                this.connection = null;
            } catch (IOException e2) {
                try {
                    boolean sslFail;
                    // Counts as an SSL failure only for an HTTPS connection through a proxy, and
                    // only when HttpConnection has flagged an SSL failure.
                    if (this.connection != null && this.connection.viaProxy && (this.connection.connection instanceof HttpsURLConnection) && HttpConnection.sawSslFailure()) {
                        sslFail = true;
                    } else {
                        sslFail = false;
                    }
                    this.errorMessage = e2.getMessage();
                    // Timeouts, refused or unroutable connections, and unknown hosts are reported
                    // as distinct failure types. Everything else is reported as OTHER.
                    this.listener.onUpdate(e2 instanceof SocketTimeoutException ? ConnectionType.TIMEOUT : ((e2 instanceof ConnectException) || (e2 instanceof NoRouteToHostException) || (e2 instanceof UnknownHostException)) ? ConnectionType.UNREACHABLE : ConnectionType.OTHER, sslFail);
                } finally {
                    IoUtils.closeQuietly(outStream);
                    IoUtils.closeQuietly((Closeable) bodyStream);
                    this.connection.disconnect();
                    this.connection = null;
                }
            } catch (Throwable th) {
                IoUtils.closeQuietly(outStream);
                IoUtils.closeQuietly((Closeable) bodyStream);
                this.connection.disconnect();
                this.connection = null;
                throw th;
            }
        }
    }
}
