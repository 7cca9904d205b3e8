package unnamed;

/**
 * Which side of a text view a compound drawable sits on. all() lists them in the order of
 * TextView.getCompoundDrawables (left, top, right, bottom); START and END are the left and right
 * sides of a left-to-right view.
 */
public final class AnchorPosition {
    protected AnchorPosition() {
    }

    public static final int LEFT = 1;
    public static final int TOP = 2;
    public static final int RIGHT = 3;
    public static final int BOTTOM = 4;
    public static final int START = LEFT;
    public static final int END = RIGHT;

    private static final int[] ALL = {LEFT, TOP, RIGHT, BOTTOM};

    public static int[] all() {
        return ALL.clone();
    }
}
