package unnamed;

/**
 * Text zoom of a page, in percent of the normal text size.
 */
public final class TextZoomLevel {
    public static final int DEFAULT = 100;

    private TextZoomLevel() {
    }
}
