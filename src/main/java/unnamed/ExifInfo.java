/*
 * Result of parseExif; -1 marks a field not found yet, which hasSize, hasOrientation and
 * isComplete test for.
 */
package unnamed;

public final class ExifInfo {
    public int orientation = -1;
    public int width = -1;
    public int height = -1;

    public boolean isComplete() {
        return hasSize() && hasOrientation();
    }

    public boolean hasSize() {
        return width >= 0 && height >= 0;
    }

    public boolean hasOrientation() {
        return orientation >= 0;
    }
}
