package unnamed;

/**
 * A decoded image held by native code (see com.opera.android.MiniNativeBitmap).
 */
public interface NativeImage {
    NativeImage createScaled(int width, int height);

    EncodedData encodeJpeg(int quality);

    PooledBitmap toManagedBitmap();

    int getWidth();

    int getHeight();

    boolean isBlank();

    long getNativePointer();

    // Some callers name createScaled and encodeJpeg scaled and encode.
    default NativeImage scaled(int width, int height) {
        return createScaled(width, height);
    }

    default EncodedData encode(int quality) {
        return encodeJpeg(quality);
    }
}
