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

    default NativeImage scaled(int width, int height) {
        return createScaled(width, height);
    }
}
