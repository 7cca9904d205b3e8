package unnamed;

/**
 * Ordinals of the media modes a native ad's media view can show in; the first mode is 0.
 */
public final class MediaMode {
    public static final int MODE_FIRST = 0;
    public static final int MODE_SECOND = 1;
    public static final int MODE_THIRD = 2;

    private MediaMode() {
    }
}
