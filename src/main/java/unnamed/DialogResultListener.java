package unnamed;

/**
 * Told which button closed a dialog.
 */
public interface DialogResultListener {
    void onResult(int buttonId);
}
