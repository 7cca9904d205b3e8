/*
 * Mutable pair of int width and height, both zero until assigned.
 */
package unnamed;

public final class Dimensions {
    public int width;
    public int height;

    private Dimensions() {
    }

    public Dimensions(byte b) {
        this();
    }
}
