package com.opera.ad.net.callback;

/**
 * Results for a request are delivered through this callback; the loader tasks call it on the main
 * looper, not on the network thread.
 */
public interface AdCallback<T> {
    /**
     * do on success network connection
     */
    void onSuccess(T value);

    /**
     * do on error network connection
     */
    void onError(int code, String errorInfo);
}
