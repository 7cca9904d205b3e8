/*
 * Holds a handle from nativeInitialize, which nativeDecompressChunk uses for 200 KB chunks.
 * release frees the handle natively and resets the field to 0.
 */
package com.opera.android.library_manager;

public class LzmaDecompressor {
    public long nativeHandle;
    public final int chunkSize = 200 * 1024;

    public LzmaDecompressor() {
    }

    public static native int nativeDecompressChunk(long handle, byte[] chunk, int size);

    public static native long nativeInitialize(String dictPath, int size);

    private static native void nativeDeinitialize(long handle);

    public final void release() {
        nativeDeinitialize(nativeHandle);
        nativeHandle = 0L;
    }
}
