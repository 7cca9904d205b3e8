/*
 * Rectangular grid of bytes, stored row by row as bytes[y][x]. toString writes 0 and 1 cells as "
 * 0" and " 1", any other value as two spaces, and ends each row with a newline.
 */
package unnamed;

public final class ByteMatrix {
    public final int width;
    public final int height;
    final byte[][] bytes;

    public ByteMatrix(int width, int height) {
        // Allocates height rows of width columns, all starting at 0. get and set take (x, y), so
        // an x or y out of range throws ArrayIndexOutOfBoundsException.
        bytes = new byte[height][width];
        this.width = width;
        this.height = height;
    }

    public final byte get(int x, int y) {
        return bytes[y][x];
    }

    public final void set(int x, int y, int value) {
        // The int is cast to a byte, which keeps only its low 8 bits; for example, 257 stores 1.
        bytes[y][x] = (byte)value;
    }

    public final void set(int x, int y, boolean value) {
        bytes[y][x] = (byte)(value ? 1 : 0);
    }

    @Override
    public final String toString() {
        // The capacity allows two characters per cell plus two; the row newlines can push past it,
        // and the builder then grows.
        StringBuilder result = new StringBuilder(2 * width * height + 2);
        for (int y = 0; y < height; ++y) {
            for (int x = 0; x < width; ++x) {
                switch (bytes[y][x]) {
                    case 0:
                        result.append(" 0");
                        break;
                    case 1:
                        result.append(" 1");
                        break;
                    default:
                        result.append("  ");
                        break;
                }
            }
            result.append('\n');
        }
        return result.toString();
    }
}
