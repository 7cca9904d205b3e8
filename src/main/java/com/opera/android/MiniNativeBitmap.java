/*
 * Wraps an image held in native memory behind a long handle and hands out Java bitmaps on request.
 * fromBitmap and createScaled create new wrappers, returning null when the native side gives back
 * a 0 handle. Each wrapper keeps its handle until finalize destroys it. encodeJpeg goes through
 * toManagedBitmap to get a pooled Java copy, compresses that copy to JPEG and stores the bytes in
 * a MiniNativeData.
 */
package com.opera.android;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import java.io.ByteArrayOutputStream;

import unnamed.BitmapFormat;
import unnamed.EncodedData;
import unnamed.Keep;
import unnamed.NativeImage;
import unnamed.PooledBitmap;
import unnamed.ScreenUtil;

@Keep
public class MiniNativeBitmap implements NativeImage {
    /**
     * This handle is non-zero, because the factories never build a wrapper around 0.
     */
    private final long nativePointer;

    private MiniNativeBitmap(long nativePointer) {
        this.nativePointer = nativePointer;
    }

    public static MiniNativeBitmap fromBitmap(Bitmap bitmap) {
        final long result = nativeCreate(bitmap);
        return result != 0 ? new MiniNativeBitmap(result) : null;
    }

    @Override
    public final NativeImage createScaled(int width, int height) {
        // The scaled image gets a new wrapper, whose own finalize destroys its handle separately
        // from this one.
        final long result = nativeCreateScaledFromNative(nativePointer, width, height);
        return result != 0 ? new MiniNativeBitmap(result) : null;
    }

    @Override
    public final EncodedData encodeJpeg(int quality) {
        // Returns null when the copy out of native memory fails or compress reports failure. Once
        // a pooled bitmap is obtained, it is released on every path.
        PooledBitmap bitmap = toManagedBitmap();
        EncodedData result = null;
        if (bitmap != null) {
            ByteArrayOutputStream s = new ByteArrayOutputStream();

            // Large RGB_565 bitmaps are copied into an ARGB_8888 bitmap before encoding;
            // if that copy cannot be made, the original bitmap is encoded.
            if (bitmap.bitmap.getConfig() == Bitmap.Config.RGB_565 &&
                    bitmap.bitmap.getWidth() > ScreenUtil.getWidth() / 4 &&
                    bitmap.bitmap.getHeight() > ScreenUtil.getHeight() / 4) {
                PooledBitmap bitmap32 = PooledBitmap.obtain(bitmap.bitmap.getWidth(),
                        bitmap.bitmap.getHeight(), Bitmap.Config.ARGB_8888, 0, false,
                        "encode workaround");
                if (bitmap32 != null) {
                    Canvas canvas = new Canvas(bitmap32.bitmap);
                    canvas.drawBitmap(bitmap.bitmap, 0, 0, null);
                    // The RGB_565 source is released as soon as it has been drawn, so the release
                    // after compress frees the ARGB_8888 copy instead.
                    bitmap.release();
                    bitmap = bitmap32;
                }
            }
            if (bitmap.bitmap.compress(Bitmap.CompressFormat.JPEG, quality, s)) {
                byte[] data = s.toByteArray();
                result = new MiniNativeData(data);
            }
            bitmap.release();
        }
        return result;
    }

    @Override
    public final PooledBitmap toManagedBitmap() {
        int width = nativeGetWidth(nativePointer);
        int height = nativeGetHeight(nativePointer);
        Bitmap.Config config = null;
        // Maps the native pixel format to the matching Bitmap.Config; any other format leaves
        // config null.
        switch(BitmapFormat.fromValue(nativeGetFormat(nativePointer))) {
            case ANDROID_BITMAP_FORMAT_RGBA_8888:
                config = Bitmap.Config.ARGB_8888;
                break;
            case ANDROID_BITMAP_FORMAT_RGB_565:
                config = Bitmap.Config.RGB_565;
                break;
            case ANDROID_BITMAP_FORMAT_RGBA_4444:
                config = Bitmap.Config.ARGB_4444;
                break;
            case ANDROID_BITMAP_FORMAT_A_8:
                config = Bitmap.Config.ALPHA_8;
                break;
        }
        PooledBitmap destination = PooledBitmap.obtain(width, height, config, 0, false, "native");
        if (destination == null) return null;

        // nativeCopy fills the pooled bitmap's pixels. On failure the bitmap is released and null
        // is returned, so callers get either a filled bitmap to release, as encodeJpeg does, or
        // null.
        if (!nativeCopy(nativePointer, destination.bitmap)) {
            destination.release();
            destination = null;
        }

        return destination;
    }

    /**
     * Width and height are read from the native image on each call, not cached.
     */
    @Override
    public final int getWidth() {
        return nativeGetWidth(nativePointer);
    }

    @Override
    public final int getHeight() {
        return nativeGetHeight(nativePointer);
    }

    @Override
    public final boolean isBlank() {
        return nativeIsBlank(nativePointer);
    }

    @Override
    public final long getNativePointer() {
        return nativePointer;
    }

    @Override
    protected void finalize() {
        nativeDestroy(nativePointer);
    }

    private static native long nativeCreate(Bitmap bitmap);
    private static native long nativeCreateScaledFromNative(long nativeSrc, int width, int height);
    private static native void nativeDestroy(long nativePointer);
    private static native int nativeGetWidth(long nativePointer);
    private static native int nativeGetHeight(long nativePointer);
    private static native int nativeGetFormat(long nativePointer);
    private static native void nativeReset(long nativePointer);
    private static native boolean nativeCopy(long nativePointer, Bitmap dest);
    private static native boolean nativeIsBlank(long nativePointer);
}
