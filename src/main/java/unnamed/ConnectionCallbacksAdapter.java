/*
 * Forwards connection events to a ConnectionCallbacks. onConnected passes null on, because this
 * interface's onConnected has no argument to forward.
 */
package unnamed;

final class ConnectionCallbacksAdapter implements ConnectionCallbacksInterface {
    private final ConnectionCallbacks callbacks;

    ConnectionCallbacksAdapter(ConnectionCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    @Override
    public final void onConnected() {
        this.callbacks.onConnected(null);
    }

    @Override
    public final void onConnectionSuspended(int i) {
        this.callbacks.onConnectionSuspended(i);
    }
}
