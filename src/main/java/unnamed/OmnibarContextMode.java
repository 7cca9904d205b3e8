package unnamed;

/**
 * What the context button at the end of the omnibar shows and does (values start at 1; 0 is no
 * mode yet): nothing, the camera (QR reader), clearing the selected text, search, go, or the
 * typed url or text as a label.
 */
public final class OmnibarContextMode {
    public static final int IDLE = 1;
    public static final int CAMERA = 2;
    public static final int SELECT_ALL = 3;
    public static final int SEARCH = 4;
    public static final int GO = 5;
    public static final int URL = 6;
    public static final int TEXT = 7;

    private static final int[] VALUES = {IDLE, CAMERA, SELECT_ALL, SEARCH, GO, URL, TEXT};

    private OmnibarContextMode() {
    }

    public static int[] getValues() {
        return VALUES.clone();
    }
}
