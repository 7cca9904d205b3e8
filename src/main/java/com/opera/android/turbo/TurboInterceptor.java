package com.opera.android.turbo;

/**
 * The native request interceptor (library "om") that lets the proxy see WebView requests itself.
 */
public final class TurboInterceptor {
    private TurboInterceptor() {
    }

    public static boolean isActive() {
        return nativeIsActive();
    }

    private static native boolean nativeIsActive();
}
