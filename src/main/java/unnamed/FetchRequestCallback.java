package unnamed;

import com.opera.android.net.FetchRequest;

import java.util.List;
import java.util.Map;

/**
 * The network side of a native fetch ({@link FetchRequest}): it goes through the app's HTTP queue
 * without compression (the engine asked for the resource itself) and hands what comes back to the
 * request, which posts it to its handler in the order the native side reads it: the response with
 * its code and headers, the content length, the body, then finished; or failed.
 */
public final class FetchRequestCallback extends HttpRequest {
    private final FetchRequest request;
    private final boolean stopOnRedirect;

    public FetchRequestCallback(FetchRequest request, String url, boolean stopOnRedirect) {
        super(url, httpMethodOf(FetchRequest.getMethodType(request)),
                RequestOptions.create(0, timeoutSecondsOf(FetchRequest.getTimeout(request))), TaskConfig.DEFAULT);
        this.request = request;
        this.stopOnRedirect = stopOnRedirect;
    }

    /** The queue knows GET, POST and DELETE; any other method goes as GET. */
    private static int httpMethodOf(int requestMethod) {
        switch (requestMethod) {
            case RequestMethod.POST:
                return HttpMethod2.POST;
            case RequestMethod.DELETE:
                return HttpMethod2.DELETE;
            default:
                return HttpMethod2.GET;
        }
    }

    /**
     * The request's timeout is in milliseconds, rounded up to whole seconds here; none (0) leaves
     * the queue's 30 seconds.
     */
    private static int timeoutSecondsOf(long timeoutMs) {
        return timeoutMs > 0 ? (int) Math.min(Integer.MAX_VALUE, (timeoutMs + 999) / 1000) : 30;
    }

    /** Takes the fetch out of the queue, or stops it if it already runs. Call on the main thread. */
    public final void cancel() {
        release();
    }

    @Override
    protected final void setSink(HeaderEditor sink) {
        Map<?, ?> headers = FetchRequest.getExtraRequestHeaders(request);
        if (headers != null) {
            for (Map.Entry<?, ?> header : headers.entrySet()) {
                sink.addHeader((String) header.getKey(), (String) header.getValue());
            }
        }
        byte[] uploadData = FetchRequest.getUploadData(request);
        if (uploadData != null) {
            String contentType = FetchRequest.getUploadContentType(request);
            if (contentType != null) {
                sink.addHeader("Content-Type", contentType);
            }
            sink.writeBody(uploadData);
        }
    }

    /** Only a direct connection: the fetch is not sent through the compression proxies. */
    @Override
    protected final boolean onConnected(CompressionMode2 mode, boolean httpsBlocked) {
        return mode == CompressionMode2.NO_COMPRESSION;
    }

    /** Redirects are followed unless the fetch asked to stop on them. */
    @Override
    protected final boolean usesCache() {
        return !stopOnRedirect;
    }

    @Override
    protected final boolean onResponse(HttpResponse response) {
        deliver(response);
        return true;
    }

    @Override
    protected final boolean onAccepted(HttpResponse response) {
        deliver(response);
        return true;
    }

    @Override
    protected final boolean onNotModified(HttpResponse response) {
        deliver(response);
        return true;
    }

    /** Every status is the engine's to judge, redirects and errors too. */
    @Override
    protected final boolean onOtherStatus(HttpResponse response) {
        deliver(response);
        return true;
    }

    @Override
    protected final void onError(boolean retry, String message) {
        FetchRequest.postFailed(request);
    }

    private void deliver(HttpResponse response) {
        int code = response.getStatusCode();
        // A redirect that the fetch stops on ends it with the redirect itself (its Location header).
        boolean stop = stopOnRedirect && code >= 300 && code < 400;
        FetchRequest.postResponseStarted(request, code, stop, flattenHeaders(response.getHeaders()));
        if (stop) {
            return;
        }
        FetchRequest.postContentLength(request, response.getContentLength());
        byte[] body = response.getBodyBytes();
        if (body != null && body.length > 0) {
            FetchRequest.postReceivedData(request, body, body.length);
        }
        FetchRequest.postFinished(request);
    }

    /** Names and values in turn: {"content-type", "text/html", "set-cookie", "a=1", ...}. */
    private static String[] flattenHeaders(Map<String, List<String>> headers) {
        int count = 0;
        for (Map.Entry<String, List<String>> header : headers.entrySet()) {
            if (header.getKey() != null) {
                count += header.getValue().size();
            }
        }
        String[] flat = new String[count * 2];
        int i = 0;
        for (Map.Entry<String, List<String>> header : headers.entrySet()) {
            if (header.getKey() != null) {
                for (String value : header.getValue()) {
                    flat[i++] = header.getKey();
                    flat[i++] = value;
                }
            }
        }
        return flat;
    }
}
