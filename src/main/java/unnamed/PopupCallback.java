package unnamed;

/**
 * Notified when a popup opens and when it closes.
 */
public interface PopupCallback
{
    void onOpen();

    void onClose();
}
