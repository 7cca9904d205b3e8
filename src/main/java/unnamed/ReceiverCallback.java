package unnamed;

/**
 * Told by a ConnectivityReceiver that the device's connectivity changed.
 */
public interface ReceiverCallback {
    void resetAndRefresh();
}
