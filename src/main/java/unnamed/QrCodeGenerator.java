/*
 * Encodes a string as a QR-code bitmap with ZXing's QRCodeWriter at the lowest error-correction
 * level. The resulting bit matrix is turned into ARGB pixels row by row. A lazily created
 * singleton holds the writer. encode returns null instead of throwing when the input is rejected
 * or encoding fails, so callers must handle null.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitArray;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.EnumMap;
import java.util.Map;

public final class QrCodeGenerator {
    private static final int WHITE = Color.argb(255, 255, 255, 255);
    private static final int BLACK = Color.argb(255, 0, 0, 0);
    /**
     * Created on the first getInstance call.
     */
    private static QrCodeGenerator instance;
    private final QRCodeWriter writer;

    private QrCodeGenerator() {
        writer = new QRCodeWriter();
    }

    private static Bitmap toBitmap(BitMatrix matrix) {
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        // One row buffer serves every row, so no bit array is allocated per row.
        BitArray rowBits = new BitArray(width);
        // Pixels are in row-major order, so the pixel at (x, y) lands at index y * width + x.
        int[] pixels = new int[width * height];
        int pos = 0;

        for (int y = 0; y < height; y++) {
            // The row buffer is reused and cleared for each row.
            BitArray row = matrix.getRow(y, rowBits);

            for (int x = 0; x < width; x++) {
                int color = row.get(x) ? BLACK : WHITE;
                pixels[pos++] = Color.argb(255, color, color, color);
            }
        }

        return BitmapUtils.createBitmapFromColors(pixels, width, height, Bitmap.Config.ARGB_8888);
    }

    public static Bitmap encode(String value, int width, int height) {
        BitMatrix matrix;
        try {
            BarcodeFormat format = BarcodeFormat.QR_CODE;
            // Empty input is rejected here and turned into a null result by the catch below.
            if (value.isEmpty()) {
                throw new IllegalArgumentException("Found empty contents");
            }
            if (format != BarcodeFormat.QR_CODE) {
                throw new IllegalArgumentException("Can only encode QR_CODE, but got " + format);
            }
            // Negative sizes are rejected. ZXing's writer never renders smaller than the code
            // itself, so small or zero sizes still give a readable bitmap.
            if (width < 0 || height < 0) {
                throw new IllegalArgumentException("Requested dimensions are too small: " + width + "x" + height);
            }
            Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
            // Level L recovers roughly 7% of damaged modules; it is the lowest level and gives the
            // smallest code for a given text.
            hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.L);
            matrix = getInstance().writer.encode(value, format, width, height, hints);
        } catch (WriterException | IllegalArgumentException e) {
            return null;
        }
        return toBitmap(matrix);
    }

    public static QrCodeGenerator getInstance() {
        if (instance == null) {
            instance = new QrCodeGenerator();
        }
        return instance;
    }
}
