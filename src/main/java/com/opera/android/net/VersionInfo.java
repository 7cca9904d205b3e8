/*
 * Supplies native code with the Android release string; the native method provides the product
 * name and version.
 */
package com.opera.android.net;

import android.os.Build;

import unnamed.Keep;
import unnamed.UsedByNative;

@Keep
public class VersionInfo {
    private static native String nativeProductNameAndVersionForUserAgent();

    @UsedByNative
    private static String getAndroidVersion() {
        return Build.VERSION.RELEASE;
    }
}
