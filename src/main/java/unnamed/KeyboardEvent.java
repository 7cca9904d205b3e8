package unnamed;

/**
 * The ways the window can make room for the soft keyboard, as requested from the
 * SoftInputModeController; also posted on the bus when the keyboard shows or hides.
 */
public class KeyboardEvent {
    public static final int ADJUST_RESIZE = 1;
    public static final int ADJUST_PAN = 2;
    public static final int ADJUST_NOTHING = 3;
    /** The mode for a focused text field: pan the window so the field stays visible. */
    public static final int DEFAULT = ADJUST_PAN;
    /** The mode for a view that keeps its size under the keyboard. */
    public static final int HIDDEN = ADJUST_NOTHING;

    public final boolean visible;

    public KeyboardEvent(boolean visible) {
        this.visible = visible;
    }
}
