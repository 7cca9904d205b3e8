/*
 * Bridges a natively driven HTTP fetch to the app's HTTP queue. Native code builds the request
 * with create, sets headers, upload data and redirect handling, then calls start. start wraps the
 * settings in a FetchRequestCallback and enqueues it from the UI thread. The static helpers let
 * that callback read the settings and write response state, post progress as handler messages with
 * codes 0 to 4, and call the native methods. The native getters read response state under the lock
 * that getLock exposes, while the static setters take no lock themselves.
 */
package com.opera.android.net;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.HashMap;
import java.util.Map;

import unnamed.AppContext;
import unnamed.FetchRequestCallback;
import unnamed.FetchRequestHandler;
import unnamed.Keep;
import unnamed.RequestMethod;
import unnamed.UiThreads;
import unnamed.UsedByNative;

@Keep
public class FetchRequest {
    /**
     * Null until setResponseHeaders runs; getResponseHeaders hands back this same array.
     */
    private String[] responseHeaders;
    /**
     * Stays -1 until setResponseCode is called, so -1 means no response code has been recorded.
     */
    private int responseCode = -1;
    private long receivedLength;
    private String currentUrl;
    /**
     * Read through getTimeout; stop sets it to 0.
     */
    private long timeout;
    private int status = 0;
    /**
     * Guards the response fields and the hand-off of fetcher between start's posted task and stop.
     */
    private final Object lock = new Object();
    private Map<String, String> extraRequestHeaders;
    private final String method;
    private final Handler handler;
    /**
     * Null before start and after stop; start's posted task checks it under the lock before
     * enqueueing.
     */
    FetchRequestCallback fetcher;
    private boolean stopOnRedirect;
    private byte[] uploadData;
    private String uploadContentType;

    @UsedByNative
    public static FetchRequest create(String method, String currentUrl, long timeout) {
        return new FetchRequest(method, currentUrl, timeout);
    }

    private FetchRequest(String method, String currentUrl, long timeout) {
        this.method = method;
        this.currentUrl = currentUrl;
        this.timeout = timeout;
        // Bound to the main looper, so every post* message is handled on the main thread whatever
        // thread sends it.
        this.handler = new FetchRequestHandler(this, Looper.getMainLooper());
    }

    @UsedByNative
    public void addExtraRequestHeader(String name, String value) {
        // The map is created lazily and removeAllExtraRequestHeaders sets it back to null, so
        // callers of getExtraRequestHeaders must treat null as no headers. A repeated name
        // replaces the earlier value.
        if (this.extraRequestHeaders == null) {
            this.extraRequestHeaders = new HashMap<>();
        }
        this.extraRequestHeaders.put(name, value);
    }

    @UsedByNative
    public void start() {
        // The URL and stopOnRedirect are copied into the callback now, so setStopOnRedirect after
        // start does not affect this fetch.
        this.fetcher = new FetchRequestCallback(this, this.currentUrl, this.stopOnRedirect);
        UiThreads.post(new Runnable() {
            @Override
            public final void run() {
                // stop may run between posting and running; it clears fetcher under this same
                // lock, so a request stopped in that gap is never enqueued.
                synchronized (FetchRequest.getLock(FetchRequest.this)) {
                    if (FetchRequest.this.fetcher != null) {
                        AppContext.getHttpQueue().enqueue(FetchRequest.this.fetcher);
                    }
                }
            }
        });
    }

    @UsedByNative
    public void setLoadFlags(int flags) {
    }

    @UsedByNative
    public void setUploadData(String contentType, byte[] uploadData) {
        this.uploadContentType = contentType;
        this.uploadData = uploadData;
    }

    @UsedByNative
    public int getResponseCode() {
        int code;
        synchronized (this.lock) {
            code = this.responseCode;
        }
        return code;
    }

    @UsedByNative
    public int getStatus() {
        int currentStatus;
        synchronized (this.lock) {
            currentStatus = this.status;
        }
        return currentStatus;
    }

    @UsedByNative
    public String getCurrentURL() {
        String url;
        synchronized (this.lock) {
            url = this.currentUrl;
        }
        return url;
    }

    @UsedByNative
    public String[] getResponseHeaders() {
        synchronized (this.lock) {
            // Returns the stored array itself, or null if no headers were set.
            String[] headers = this.responseHeaders == null ? null : this.responseHeaders;
            return headers;
        }
    }

    @UsedByNative
    public void stop() {
        synchronized (this.lock) {
            this.timeout = 0;
            if (this.fetcher != null) {
                // Detach the fetcher here and cancel it on the UI thread
                final FetchRequestCallback fetcher = this.fetcher;
                this.fetcher = null;
                // Cancellation runs on the UI thread, the same thread that enqueues. A second stop
                // finds fetcher null and does nothing.
                UiThreads.post(new Runnable() {
                    @Override
                    public final void run() {
                        fetcher.cancel();
                    }
                });
            }
        }
    }

    @UsedByNative
    private long getReceivedResponseContentLength() {
        long length;
        synchronized (this.lock) {
            length = this.receivedLength;
        }
        return length;
    }

    @UsedByNative
    public void setStopOnRedirect(boolean stopOnRedirect) {
        this.stopOnRedirect = stopOnRedirect;
    }

    @UsedByNative
    public void removeAllExtraRequestHeaders() {
        this.extraRequestHeaders = null;
    }

    /**
     * Returns the value so a caller can assign and use it in one expression; the caller should
     * hold getLock for getStatus to see it consistently.
     */
    public static int setStatus(FetchRequest fetchRequest, int value) {
        fetchRequest.status = value;
        return value;
    }

    public static void postResponseStarted(FetchRequest fetchRequest, int code, boolean stop, String[] responseHeaders) {
        // Message code 0 carries the response code in arg1, the stop flag as 1 or 0 in arg2, and
        // the headers array as obj.
        fetchRequest.handler.sendMessage(Message.obtain(fetchRequest.handler, 0, code, stop ? 1 : 0, responseHeaders));
    }

    public static void postContentLength(FetchRequest fetchRequest, long receivedLength) {
        // Negative lengths are dropped, so a value of -1 sends no message.
        if (receivedLength >= 0) {
            fetchRequest.handler.sendMessage(Message.obtain(fetchRequest.handler, 1, Long.valueOf(receivedLength)));
        }
    }

    public static void callNativeExpect(FetchRequest fetchRequest, long requestId, long expectedReceivedResponseContentLength) {
        fetchRequest.nativeExpect(requestId, expectedReceivedResponseContentLength);
    }

    public static void callNativeReceived(FetchRequest fetchRequest, long requestId, byte[] data) {
        fetchRequest.nativeReceived(requestId, data);
    }

    public static void postReceivedData(FetchRequest fetchRequest, byte[] bytes, int numBytes) {
        // Copies only the first numBytes bytes, so the caller may reuse its buffer once this
        // returns. For example, an 8192-byte buffer with numBytes 300 posts a 300-byte array. If
        // numBytes exceeds the buffer length, arraycopy throws IndexOutOfBoundsException.
        byte[] receivedData = new byte[numBytes];
        System.arraycopy(bytes, 0, receivedData, 0, numBytes);
        fetchRequest.handler.sendMessage(Message.obtain(fetchRequest.handler, 2, receivedData));
    }

    public static void callNativeStarted(FetchRequest fetchRequest, long requestId) {
        fetchRequest.nativeStarted(requestId);
    }

    public static void callNativeFinished(FetchRequest fetchRequest, long requestId) {
        fetchRequest.nativeFinished(requestId);
    }

    public static void postFinished(FetchRequest fetchRequest) {
        fetchRequest.handler.sendEmptyMessage(3);
    }

    public static void callNativeFailed(FetchRequest fetchRequest, long requestId) {
        fetchRequest.nativeFailed(requestId);
    }

    public static void postFailed(FetchRequest fetchRequest) {
        fetchRequest.handler.sendEmptyMessage(4);
    }

    public static int getMethodType(FetchRequest fetchRequest) {
        // Comparison is case-sensitive, so "get", "PATCH" or any other unmatched string falls
        // through to GET; a null method throws NullPointerException here.
        if (!fetchRequest.method.equals("GET")) {
            if (fetchRequest.method.equals("POST")) {
                return RequestMethod.POST;
            }
            if (fetchRequest.method.equals("PUT")) {
                return RequestMethod.PUT;
            }
            if (fetchRequest.method.equals("DELETE")) {
                return RequestMethod.DELETE;
            }
            if (fetchRequest.method.equals("HEAD")) {
                return RequestMethod.HEAD;
            }
        }
        return RequestMethod.GET;
    }

    public static long getTimeout(FetchRequest fetchRequest) {
        return fetchRequest.timeout;
    }

    public static byte[] getUploadData(FetchRequest fetchRequest) {
        return fetchRequest.uploadData;
    }

    public static String getUploadContentType(FetchRequest fetchRequest) {
        return fetchRequest.uploadContentType;
    }

    /**
     * Callers that write through the static setters should synchronize on this object so the
     * native getters see consistent values.
     */
    public static Object getLock(FetchRequest fetchRequest) {
        return fetchRequest.lock;
    }

    public static long getReceivedLength(FetchRequest fetchRequest) {
        return fetchRequest.receivedLength;
    }

    public static Map getExtraRequestHeaders(FetchRequest fetchRequest) {
        return fetchRequest.extraRequestHeaders;
    }

    public static long setReceivedLength(FetchRequest fetchRequest, long value) {
        fetchRequest.receivedLength = value;
        return value;
    }

    public static int setResponseCode(FetchRequest fetchRequest, int value) {
        fetchRequest.responseCode = value;
        return value;
    }

    public static String[] setResponseHeaders(FetchRequest fetchRequest, String[] value) {
        fetchRequest.responseHeaders = value;
        return value;
    }

    private native void nativeExpect(long requestId, long expectedLength);

    private native void nativeFailed(long requestId);

    private native void nativeFinished(long requestId);

    private native void nativeReceived(long requestId, byte[] data);

    private native void nativeStarted(long requestId);
}
