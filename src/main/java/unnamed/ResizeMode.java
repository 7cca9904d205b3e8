package unnamed;

/**
 * How the video surface fits its view, as the VideoView {@code videoScale} attribute names it.
 * The attribute's values 0..4 become modes 1..5, so that 0 stays free for "not given" (VideoView
 * keeps the surface's default then).
 */
public final class ResizeMode {
    public static final int NONE = 0;
    /** Whole video visible, letterboxed. */
    public static final int FIT = 1;
    public static final int FIXED_WIDTH = 2;
    public static final int FIXED_HEIGHT = 3;
    /** Stretched to the view on both sides. */
    public static final int FILL = 4;
    /** Fills the view, cropping the longer side. */
    public static final int ZOOM = 5;

    private ResizeMode() {
    }

    /** Mode for a {@code videoScale} attribute value; NONE for an unknown or absent (-1) value. */
    public static int fromAttribute(int value) {
        return value >= 0 && value <= 4 ? value + 1 : NONE;
    }
}
