package com.opera.android.utilities;

import unnamed.Keep;

/**
 * Java handle of a URL parsed and canonicalized by the native URL parser. The spec of an invalid
 * URL is empty.
 */
@Keep
public class GURL {
    public final long nativePtr;

    public GURL(String url) {
        this.nativePtr = nativeInit(url);
    }

    private static native long nativeInit(String url);

    public static native boolean nativeIsValid(long ptr);

    private static native String nativeGetSpec(long ptr);

    @Override
    public String toString() {
        return nativeGetSpec(nativePtr);
    }
}
