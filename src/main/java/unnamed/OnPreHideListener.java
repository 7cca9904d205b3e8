package unnamed;

/**
 * Called just before a popup is hidden, whatever hides it.
 */
public interface OnPreHideListener {
    void onPreHide();
}
