package unnamed;

/**
 * How a ViewFader shows and hides its view.
 */
public final class FadeConfig {
    /** Slides the view in and out. */
    public static final int SLIDE = 1;
    /** Fades the view's alpha. */
    public static final int FADE = 2;
    /** Overlay controls on videos fade. */
    public static final int DEFAULT = FADE;
    /** The top bar of the video controls slides out. */
    public static final int TOP = SLIDE;
    /** The play/pause button at the bottom fades. */
    public static final int BOTTOM = FADE;

    private FadeConfig() {
    }
}
