/*
 * Holds encoded bytes in native memory behind a long handle created from the given array. getSize
 * and copyBytes read through that handle, and finalize destroys it.
 */
package com.opera.android;

import unnamed.EncodedData;
import unnamed.Keep;

/**
 * Simple implementation of EncodedData, backed by a native byte array.
 */
@Keep
public class MiniNativeData implements EncodedData {

    private final long nativePointer;

    public MiniNativeData(byte[] data) {
        nativePointer = nativeCreate(data);
    }

    @Override
    public final long getSize() {
        return nativeGetSize(nativePointer);
    }

    @Override
    public final void copyBytes(byte[] dst) {
        // Writes into the caller's array; getSize gives the number of bytes held natively.
        nativeGetBytes(nativePointer, dst);
    }

    @Override
    protected void finalize() {
        nativeDestroy(nativePointer);
    }

    private static native long nativeCreate(byte[] byteArray);
    private static native void nativeDestroy(long nativePointer);
    private static native long nativeGetSize(long nativePointer);
    private static native void nativeGetBytes(long nativePointer, byte[] dst);

}
