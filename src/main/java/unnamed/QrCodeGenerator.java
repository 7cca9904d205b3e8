package unnamed;

import android.graphics.Bitmap;
import android.graphics.Color;

/**
 * Turns text into a QR code bitmap with black modules on white.
 */
public final class QrCodeGenerator {
    private static final int WHITE = Color.argb(255, 255, 255, 255);
    private static final int BLACK = Color.argb(255, 0, 0, 0);
    private static QrCodeGenerator instance;
    private final QrWriter writer;

    private QrCodeGenerator() {
        writer = new QrWriter();
    }

    private static Bitmap toBitmap(BitGrid matrix) {
        int width = matrix.width;
        int height = matrix.height;
        BitRow rowBits = new BitRow(width);
        // One ARGB value per pixel, filled row by row.
        int[] pixels = new int[width * height];
        int pos = 0;

        for (int y = 0; y < height; y++) {
            BitRow row;
            // The row buffer is reused and cleared when it is wide enough; otherwise a new one is
            // made for that row.
            if (rowBits.size < matrix.width) {
                row = new BitRow(matrix.width);
            } else {
                int[] bits = rowBits.bits;
                int len = bits.length;
                for (int b = 0; b < len; b++) {
                    bits[b] = 0;
                }
                row = rowBits;
            }

            int rowStart = y * matrix.rowSize;
            for (int x = 0; x < matrix.rowSize; x++) {
                int bit = matrix.bits[rowStart + x];
                int idx = (x << 5) / 32;
                row.bits[idx] = bit;
            }

            for (int x = 0; x < width; x++) {
                int color = row.get(x) ? BLACK : WHITE;
                // Only the low byte of each color is used, so the pixel comes out as full black or
                // full white.
                pixels[pos++] = Color.argb(255, color, color, color);
            }
        }

        return BitmapUtils.createBitmapFromColors(pixels, width, height, Bitmap.Config.ARGB_8888);
    }

    /**
     * Returns null for empty text, negative sizes or an encoding failure, instead of throwing.
     */
    public static Bitmap encode(String value, int width, int height) {
        BitGrid matrix;
        try {
            CodeFormat format = CodeFormat.QR_CODE;
            if (value.isEmpty()) {
                throw new IllegalArgumentException("Found empty contents");
            }
            if (format != CodeFormat.QR_CODE) {
                throw new IllegalArgumentException("Can only encode QR_CODE, but got " + format);
            }
            if (width < 0 || height < 0) {
                throw new IllegalArgumentException("Requested dimensions are too small: " + width + "x" + height);
            }
            // Low error correction is used.
            matrix = QrWriter.renderMatrix(QrEncoder.encode(value, ErrorCorrection.L), width, height);
        } catch (EncodingException | IllegalArgumentException e) {
            return null;
        }
        return toBitmap(matrix);
    }

    /**
     * Lazily created without synchronization, so it should be called from one thread.
     */
    public static QrCodeGenerator getInstance() {
        if (instance == null) {
            instance = new QrCodeGenerator();
        }
        return instance;
    }
}
