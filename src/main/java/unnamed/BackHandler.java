package unnamed;

/**
 * OperaFragment always consumes the press and can always be dismissed.
 */
public interface BackHandler {
    boolean handleBackPress();
    boolean canDismiss();
}
