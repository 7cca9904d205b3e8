package unnamed;

/**
 * OperaFragment always consumes the press and can always be dismissed.
 */
public interface BackHandler {
    boolean handleBackPress();
    boolean canDismiss();

    /** The menu key; returns whether it was used. */
    default boolean onMenuPressed() {
        return false;
    }
}
