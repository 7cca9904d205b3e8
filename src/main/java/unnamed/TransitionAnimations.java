package unnamed;

/**
 * How a fragment transition is animated (the enterAnim of a FragmentTransitionBuilder): none, the
 * default slide up for phones, the extra-large-screen pop-in, a horizontal slide, a slide in from
 * the side, the standard open, a fade, an open animation, animated or custom.
 * values() returns a copy.
 */
public final class TransitionAnimations {
    protected TransitionAnimations() {
    }

    public static final int NONE = 1;
    public static final int DEFAULT = 2;
    public static final int XLARGE = 3;
    public static final int SLIDE = 4;
    public static final int SLIDE_IN = 5;
    public static final int STANDARD = 6;
    public static final int FADE = 7;
    public static final int OPEN = 8;
    public static final int ANIMATED = 9;
    public static final int CUSTOM = 10;

    private static final int[] VALUES = {NONE, DEFAULT, XLARGE, SLIDE, SLIDE_IN, STANDARD, FADE, OPEN, ANIMATED, CUSTOM};

    public static int[] values() {
        return VALUES.clone();
    }
}
