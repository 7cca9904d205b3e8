/*
 * Immutable pair of width and height, fixed at construction.
 */
package unnamed;

public class Size {
    public final int height;
    public final int width;

    public Size(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
