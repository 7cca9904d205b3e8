/*
 * The constructor creates a native object, and finalize releases it through the stored handle.
 * Static methods forward Breakpad setup and Java exceptions to native code. Subclasses supply the
 * dump directory and the upload step that native code calls.
 */
package com.opera.android.crashhandler;

import unnamed.UsedByNative;
import unnamed.mby;

@mby
public abstract class NativeBreakpadReporter {
    private final long nativeHandle;

    protected NativeBreakpadReporter(boolean isDebug) {
        nativeHandle = nativeInit(isDebug);
    }

    private native long nativeInit(boolean isDebug);
    private static native void nativeDestroy(long nativeHandle);

    private static native void nativeInitBreakpad(String dumpPath);
    private static native void nativeReportJavaException(Throwable throwable);
    protected static native boolean nativeHasStoredException();

    public static void initBreakpad(String dumpPath) {
        nativeInitBreakpad(dumpPath);
    }

    public static void reportJavaException(Throwable throwable) {
        nativeReportJavaException(throwable);
    }

    @UsedByNative
    protected abstract void uploadDumps();
    @UsedByNative
    protected abstract String getCrashDumpsDirectory();

    @Override
    protected void finalize() {
        // This runs only when the garbage collector finalizes the object, so the native object
        // lives until then.
        nativeDestroy(nativeHandle);
    }
}
