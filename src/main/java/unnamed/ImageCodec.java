package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.opera.android.MiniNativeBitmap;
import com.opera.android.MiniNativeData;

/**
 * Turns stored image bytes into what the image cache keeps: bytes read from a file into encoded
 * data, and encoded data (a JPEG, say) into a decoded image. A decode that fails gives null.
 */
final class ImageCodec {
    private ImageCodec() {
    }

    static EncodedData decode(byte[] data) {
        return new MiniNativeData(data);
    }

    static NativeImage decode(EncodedData data) {
        long size = data.getSize();
        if (size <= 0 || size > Integer.MAX_VALUE) {
            return null;
        }
        byte[] bytes = new byte[(int) size];
        data.copyBytes(bytes);
        Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        if (bitmap == null) {
            return null;
        }
        return MiniNativeBitmap.fromBitmap(bitmap);
    }
}
