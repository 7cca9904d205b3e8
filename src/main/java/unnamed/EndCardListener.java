package unnamed;

/**
 * Told when the call to action of a full-screen ad's end card is clicked: the end card closes.
 */
public interface EndCardListener {
    void onClose();
}
