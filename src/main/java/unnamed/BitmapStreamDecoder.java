package unnamed;

import android.graphics.Bitmap;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Second try at decoding an image file, reading it as a plain stream at full size (used when the
 * sampled file decode failed, e.g. for lossy WebP on devices whose file decoder lacks it).
 */
public final class BitmapStreamDecoder {
    private BitmapStreamDecoder() {
    }

    /** The file's image, or null when it cannot be read or decoded. */
    public static Bitmap decode(String path) {
        InputStream in = null;
        try {
            in = new FileInputStream(path);
            return NetworkStateNotifier.decode(in);
        } catch (IOException | OutOfMemoryError e) {
            return null;
        } finally {
            IoUtils.closeQuietly(in);
        }
    }
}
