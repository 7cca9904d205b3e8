package unnamed;

/**
 * How the user left a dialog: the main button, the second button, or dismissed.
 */
public enum DialogValue {
    CLICKED,
    DISMISSED,
    SECONDARY_CLICKED
}
