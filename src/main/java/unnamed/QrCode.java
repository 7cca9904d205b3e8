/*
 * Holds an encoded QR code's mode, error-correction level, version, mask pattern and module
 * matrix, and renders them all as a multi-line text block.
 */
package unnamed;

import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.google.zxing.qrcode.decoder.Mode;
import com.google.zxing.qrcode.decoder.Version;

public final class QrCode {
    public ByteMatrix matrix;
    Mode mode;
    ErrorCorrectionLevel ecLevel;
    Version version;
    /**
     * Starts at -1 until a mask pattern is assigned.
     */
    int maskPattern = -1;

    @Override
    public final String toString() {
        StringBuilder result = new StringBuilder(200);
        result.append("<<\n");
        result.append(" mode: ");
        result.append(mode);
        result.append("\n ecLevel: ");
        result.append(ecLevel);
        result.append("\n version: ");
        result.append(version);
        result.append("\n maskPattern: ");
        result.append(maskPattern);
        // A null matrix prints as "matrix: null" instead of the grid.
        if (matrix == null) {
            result.append("\n matrix: null\n");
        } else {
            result.append("\n matrix:\n");
            result.append(matrix);
        }
        result.append(">>\n");
        return result.toString();
    }
}
