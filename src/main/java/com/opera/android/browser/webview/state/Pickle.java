package com.opera.android.browser.webview.state;

import unnamed.mby;

@mby
public class Pickle {

    /**
     * Opaque pointer to the native pickle; it is never freed here, so callers must pass it to
     * nativeDestroy exactly once when done.
     */
    public final long nativeHandle;

    public Pickle() {
        nativeHandle = nativeInit();
    }

    public Pickle(byte[] data) {
        // The length is passed separately because native code reads the array as a raw buffer; a
        // null array throws here before any native call.
        nativeHandle = nativeInitFromData(data, data.length);
    }

    private static native long nativeInit();
    private static native long nativeInitFromData(byte[] data, int length);
    private static native void nativeWriteBool(long nativeHandle, boolean value);
    private static native void nativeWriteInt(long nativeHandle, int value);
    private static native void nativeWriteString(long nativeHandle, String str);
    public static native byte[] nativeGetData(long nativeHandle);
    public static native byte[] nativeGetPayload(long nativeHandle);

    private static native long nativeIteratorInit(long nativeHandle);
    private static native void nativeIteratorDestroy(long nativeHandle);
    /**
     * Output arguments throughout are raw native addresses, so the Java side cannot check their
     * size or type.
     */
    private static native void nativeIteratorCopyInt(long nativePickleIt, long output);
    private static native void nativeIteratorCopyInt64(long nativePickleIt, long output);
    private static native void nativeIteratorSkipInt(long nativePickleIt);
    private static native void nativeIteratorSkipUInt32(long nativePickleIt);
    private static native void nativeIteratorCopyString(long nativePickleIt, long outputPointer);
    private static native void nativeIteratorCopyString16(long nativePickleIt, long outputPointer);
    private static native void nativeIteratorSkipString(long nativePickleIt);
    private static native void nativeIteratorCopyBool(long nativePickleIt, long output);
    private static native void nativeIteratorCopyData(long nativePickleIt, long outputPointer);

    public static long getNativeHandle(Pickle pickle) {
        return pickle.nativeHandle;
    }

    /**
     * Returns an iterator handle positioned at the start of the pickle; it must be released with
     * iteratorDestroy, and the pickle must outlive it.
     */
    public static long iteratorInit(long nativePickle) {
        return nativeIteratorInit(nativePickle);
    }

    public static void iteratorDestroy(long nativePickleIt) {
        nativeIteratorDestroy(nativePickleIt);
    }

    /**
     * Copies next {@code int32_t} from {@code nativePickleIt} to {@code outputPointer}.
     */
    public static void iteratorCopyInt(long nativePickleIt, long outputPointer) {
        // Reads advance the iterator, so calls must follow the exact order and types in which the
        // values were written.
        nativeIteratorCopyInt(nativePickleIt, outputPointer);
    }

    /**
     * Copies next {@code int64_t} from {@code nativePickleIt} to {@code outputPointer}.
     */
    public static void iteratorCopyInt64(long nativePickleIt, long outputPointer) {
        nativeIteratorCopyInt64(nativePickleIt, outputPointer);
    }

    /**
     * Moves {@code nativePickleIt} position past the next {@code int32_t}.
     */
    public static void iteratorSkipInt(long nativePickleIt) {
        nativeIteratorSkipInt(nativePickleIt);
    }

    /**
     * Moves {@code nativePickleIt} position past the next {@code uint32_t}.
     */
    public static void iteratorSkipUInt32(long nativePickleIt) {
        nativeIteratorSkipUInt32(nativePickleIt);
    }

    /**
     * Copies next {@code std::string} from {@code nativePickleIt} to {@code outputPointer}.
     */
    public static void iteratorCopyString(long nativePickleIt, long outputPointer) {
        nativeIteratorCopyString(nativePickleIt, outputPointer);
    }

    /**
     * Copies next {@code std::u16string} from {@code nativePickleIt} to {@code outputPointer}.
     */
    public static void iteratorCopyString16(long nativePickleIt, long outputPointer) {
        nativeIteratorCopyString16(nativePickleIt, outputPointer);
    }

    /**
     * Moves {@code nativePickleIt} position past the next {@code std::string}.
     */
    public static void iteratorSkipString(long nativePickleIt) {
        nativeIteratorSkipString(nativePickleIt);
    }

    /**
     * Copies next {@code bool} from {@code nativePickleIt} to {@code outputPointer}.
     */
    public static void iteratorCopyBool(long nativePickleIt, long outputPointer) {
        nativeIteratorCopyBool(nativePickleIt, outputPointer);
    }

    /**
     * Copies next raw data from {@code nativePickleIt} to {@code outputPointer}.
     */
    public static void iteratorCopyData(long nativePickleIt, long outputPointer) {
        nativeIteratorCopyData(nativePickleIt, outputPointer);
    }

    /**
     * Releases the native pickle; any iterator made from this handle must already be destroyed.
     */
    public static native void nativeDestroy(long nativeHandle);
    public static native void nativeWriteBytes(long nativeHandle, byte[] data, int length);
    public static native void nativeWriteInt64(long nativeHandle, long value);
    /**
     * Java has no unsigned int, so the bits are passed through unchanged; for example, -1 is
     * written as 0xFFFFFFFF.
     */
    public static native void nativeWriteUInt32(long nativeHandle, int value);
    public static native void nativeWriteString16(long nativeHandle, String str);

    /** Writes false; writeTrue writes true (nativeWriteBool itself is private). */
    public final void writeFalse() {
        nativeWriteBool(nativeHandle, false);
    }

    public final void writeTrue() {
        nativeWriteBool(nativeHandle, true);
    }

    public final void writeInt(int value) {
        nativeWriteInt(nativeHandle, value);
    }
    public final void writeString(String str) {
        nativeWriteString(nativeHandle, str);
    }
}
