package unnamed;

/**
 * State of a bottom sheet or popup: hidden, opening, open or closing. IDLE is another name of HIDDEN and SHOWN of OPEN.
 * values() returns a copy.
 */
public final class PopupState {
    protected PopupState() {
    }

    public static final int HIDDEN = 1;
    public static final int OPENING = 2;
    public static final int OPEN = 3;
    public static final int CLOSING = 4;
    public static final int IDLE = HIDDEN;
    public static final int SHOWN = OPEN;

    private static final int[] VALUES = {HIDDEN, OPENING, OPEN, CLOSING};

    public static int[] values() {
        return VALUES.clone();
    }
}
