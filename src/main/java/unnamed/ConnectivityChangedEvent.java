package unnamed;

/**
 * Posted on the UI thread when the network was lost or came back.
 */
public final class ConnectivityChangedEvent {
    public final boolean connected;

    public ConnectivityChangedEvent(boolean connected) {
        this.connected = connected;
    }
}
