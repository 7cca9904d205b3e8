/*
 * Runs one HTTP GET or POST through a native request handle, guarded by a timeout posted on an
 * Android Handler, and routes the resulting status to the request config and a connection
 * listener. start(String) creates the handle, adds the user-agent and cookie headers, registers
 * this object as the config's sink and arms the timeout. onStatus stores response cookies,
 * dispatches 200, 202 and 412 to the matching config handler, follows redirects with loop and
 * count limits, and otherwise falls back to onOtherStatus or fail. stop cancels the timeout and
 * releases the handle, after which the response getters return null or -1.
 */
package unnamed;

import android.net.Uri;
import android.os.Handler;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.CookieManager;
import java.net.URI;
import java.net.URISyntaxException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

@ClassRetention
class HandlerRequestTask implements HeaderEditor, HttpResponse, TransferCallback, Runnable {
    private static final Charset UTF8 = Charset.forName("UTF-8");
    private final ConnectionListener callback;
    private final HttpRequest config;
    private final boolean followRedirects;
    private final Handler handler;
    /**
     * Zero means no live request; start sets it and stop resets it, and every getter checks it
     * before use.
     */
    private long nativeHandle;
    /**
     * Built lazily on the first redirect and kept across redirects so a target seen earlier counts
     * as circular.
     */
    private Set<Uri> visitedUris;
    private String url;
    private final String userAgent;
    private int statusCode = -1;
    /**
     * Post-decremented in onStatus: values 10 down to 1 pass, so ten redirects are followed and
     * the eleventh fails with "Max redirects".
     */
    private int redirectsLeft = 10;

    HandlerRequestTask(Handler handler, HttpRequest httpRequest, String str, ConnectionListener connectionListener) {
        this.handler = handler;
        this.userAgent = str;
        this.config = httpRequest;
        this.callback = connectionListener;
        this.followRedirects = this.config.usesCache();
    }

    private static native long a(int i, String str, HandlerRequestTask handlerRequestTask);

    private static native byte[] d(long j);

    private static native long c(long j);

    private static native String a(long j, String str);

    private static native String[] e(long j);

    private static native void b(long j);

    private static native void a(long j, byte[] bArr);

    private static native void a(long j, String str, String str2);

    private static native void a(long j, int i);

    private static native void a(long j);

    /**
     * Receives the response status; a negative value means the request failed and zero that no response came.
     */
    @ClassRetention
    private void onStatus(int i) {
        this.statusCode = i;
        if (i < 0) {
            stop();
            this.callback.onError(ConnectionType.CONNECTION_FAILED);
        } else if (i == 0) {
            stop();
            this.callback.onError(ConnectionType.NO_RESPONSE);
        } else {
            AppContext.getNetworkMonitor().checkAndRefresh();
            this.statusCode = i;
            // The listener sees only whether the status is below 500, so 404 reports true and 503
            // reports false.
            this.callback.onComplete(i < 500);
            try {
                CookieManager cookieManager = this.config.getCookieManager();
                if (cookieManager != null) {
                    try {
                        try {
                            // Cookies are stored from the response headers before any handler runs
                            // and before stop, while the handle can still return headers; URI and
                            // IO errors here are ignored.
                            cookieManager.put(new URI(this.url), getHeaders());
                        } catch (URISyntaxException unused) {
                        }
                    } catch (IOException unused2) {
                    }
                }
                if (i == 200) {
                    // A handler that returns false does not end the request here; control drops to
                    // onOtherStatus below, and then to fail if that also returns false.
                    if (this.config.onResponse(this)) {
                        stop();
                        return;
                    }
                } else if (i == 202) {
                    if (this.config.onAccepted(this)) {
                        stop();
                        return;
                    }
                } else if (i == 412) {
                    if (this.config.onNotModified(this)) {
                        stop();
                        return;
                    }
                } else if (this.followRedirects && i >= 300 && i < 400) {
                    // The header name is lowercase, matching how getHeader and setHeader lowercase
                    // names; a redirect with no location falls through to onOtherStatus.
                    String location = a(this.nativeHandle, "location");
                    if (location != null) {
                        if (this.visitedUris == null) {
                            this.visitedUris = new HashSet();
                        }
                        // The current URL is recorded before resolving, so a redirect straight
                        // back to itself is caught as circular.
                        this.visitedUris.add(Uri.parse(this.url));
                        // A relative location is resolved against the current URL; a null result
                        // means it could not be combined and the request fails.
                        Uri resolveUri = UrlUtils.resolveUri(this.url, Uri.parse(location));
                        if (resolveUri == null) {
                            fail(true, "Can't make redirect URL: base=" + this.url + ", url=" + location);
                            return;
                        } else if (!this.visitedUris.contains(resolveUri)) {
                            if (this.redirectsLeft-- > 0) {
                                // stop runs before start so the old handle and pending timeout are
                                // released; start then sets url to the new target.
                                stop();
                                start(resolveUri.toString());
                                return;
                            }
                            fail(true, "Max redirects");
                            return;
                        } else {
                            fail(true, "Circular redirect");
                            return;
                        }
                    }
                }
                if (this.config.onOtherStatus(this)) {
                    stop();
                } else {
                    // The flag is false only for 4xx statuses, e.g. 404 gives false and 302 or 503
                    // give true.
                    fail(i < 400 || i >= 500, "Bad response");
                }
            } catch (IOException e) {
                // An IOException thrown by a config handler becomes a failure carrying its
                // message.
                fail(true, e.getMessage());
            }
        }
    }

    private void fail(boolean z, String str) {
        // Because stop runs first, config.onError sees a released handle, so body and header
        // getters return null by then.
        stop();
        DebugLog.logWithArg("ObspDownload.Error '" + str + "' for %s", this.url);
        this.config.onError(z, str);
    }

    private void start(String str) {
        DebugLog.logWithArg("ObspDownload.request %s", str);
        this.url = str;
        int i = -1;
        // Only GET and POST map to a request kind; any other method leaves the handle at zero and
        // is reported as CONNECTION_FAILED through onStatus(-1).
        if (this.config.method == HttpMethod2.GET) {
            i = 0;
        } else if (this.config.method == HttpMethod2.POST) {
            i = 1;
        }
        if (i >= 0) {
            this.nativeHandle = a(i, str, this);
        }
        // Before a redirect calls this, stop has zeroed the handle, so a non-GET/POST redirect
        // also lands here.
        if (this.nativeHandle == 0) {
            onStatus(-1);
            return;
        }
        if (this.userAgent != null) {
            setHeader("user-agent", this.userAgent);
        }
        CookieManager cookieManager = this.config.getCookieManager();
        if (cookieManager != null) {
            try {
                Map<String, List<String>> map = cookieManager.get(new URI(this.url), new HashMap());
                for (Map.Entry<String, List<String>> entry : map.entrySet()) {
                    // Only the first value of each cookie header list is sent.
                    setHeader(entry.getKey(), entry.getValue().get(0));
                }
            } catch (IOException unused) {
            } catch (URISyntaxException unused2) {
            }
        }
        this.config.setSink(this);
        // The timeout is armed before the final call on the handle; run() fires after
        // timeoutSeconds seconds unless stop removes it first.
        this.handler.postDelayed(this, this.config.timeoutSeconds * 1000);
        a(this.nativeHandle);
    }

    @Override
    public final boolean allowsBody() {
        return true;
    }

    @Override
    public final byte[] getBodyBytes() {
        if (this.nativeHandle != 0) {
            return d(this.nativeHandle);
        }
        return null;
    }

    @Override
    public final String getContentType() {
        return getHeader("content-type");
    }

    @Override
    public final String getHeader(String str) {
        if (this.nativeHandle == 0) {
            return null;
        }
        // Lowercasing with Locale.US makes the lookup independent of the caller's case and of the
        // device locale.
        return a(this.nativeHandle, str.toLowerCase(Locale.US));
    }

    @Override
    public final Map<String, List<String>> getHeaders() {
        HashMap hashMap = new HashMap();
        if (this.nativeHandle != 0) {
            // Names and values alternate in the returned array.
            String[] headerPairs = e(this.nativeHandle);
            if (headerPairs != null) {
                // Pairs are read two at a time, and repeated names gather values in order, e.g.
                // ["set-cookie","a=1","set-cookie","b=2"] gives set-cookie -> [a=1, b=2].
                for (int i = 0; i < headerPairs.length; i += 2) {
                    List list = (List) hashMap.get(headerPairs[i]);
                    if (list == null) {
                        list = new ArrayList();
                        hashMap.put(headerPairs[i], list);
                    }
                    list.add(headerPairs[i + 1]);
                }
            }
        }
        return hashMap;
    }

    @Override
    public final long getContentLength() {
        if (this.nativeHandle != 0) {
            return c(this.nativeHandle);
        }
        // -1 signals no length, the same value returned once the handle is released.
        return -1L;
    }

    @Override
    public final InputStream openBody() throws IOException {
        byte[] bodyBytes = getBodyBytes();
        if (bodyBytes != null) {
            return new ByteArrayInputStream(bodyBytes);
        }
        return null;
    }

    @Override
    public final void setPostBody(OpenSource openSource) {
        // Unlike the getters, the setters pass the handle without a zero check, so they belong
        // between creating the handle and stop.
        a(this.nativeHandle, OpenSource.toCode(openSource));
    }

    @Override
    public final void setHeader(String str, String str2) {
        a(this.nativeHandle, str.toLowerCase(Locale.US), str2);
    }

    @Override
    public final void setBodyBytes(byte[] bArr) {
        a(this.nativeHandle, bArr);
    }

    @Override
    public final boolean writeBodyTo(OutputStream outputStream) throws IOException {
        byte[] bodyBytes = getBodyBytes();
        if (bodyBytes == null) {
            return false;
        }
        outputStream.write(bodyBytes);
        return true;
    }

    @Override
    public final void setBody(String str) {
        setBodyBytes(str.getBytes(UTF8));
    }

    @Override
    public final int getStatusCode() {
        return this.statusCode;
    }

    @Override
    public final void start() {
        start(this.config.url);
    }

    @Override
    public final void stop() {
        // Removing the callback first keeps a pending timeout from reporting an error after the
        // request has ended.
        this.handler.removeCallbacks(this);
        if (this.nativeHandle != 0) {
            b(this.nativeHandle);
            this.nativeHandle = 0L;
        }
    }

    @Override
    public void run() {
        // stop releases the handle before the listener hears of the timeout.
        stop();
        DebugLog.logWithArg("Request to %s timed out", this.url);
        this.callback.onError(ConnectionType.TIMEOUT);
    }
}
