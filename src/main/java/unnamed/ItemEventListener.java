package unnamed;

/**
 * Combines three listener interfaces into one type and declares no methods of its own.
 */
public interface ItemEventListener extends OperationListener,
        ItemActionListener,
        CallbackListener {
}
