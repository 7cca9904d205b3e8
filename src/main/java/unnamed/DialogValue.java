package unnamed;

/**
 * How the user left a dialog: the main button, the second button, or dismissed; PENDING while the
 * dialog is still up. Passed as an int (see {@link DefaultDialogEvent#value}).
 */
public final class DialogValue {
    public static final int PENDING = 0;
    public static final int CLICKED = 1;
    public static final int DISMISSED = 2;
    public static final int SECONDARY_CLICKED = 3;

    private DialogValue() {
    }
}
