/*
 * Adapts an OnConnectionFailedListener to ConnectionFailedInterface by passing each
 * ConnectionResult to it unchanged.
 */
package unnamed;

import com.google.android.gms.common.ConnectionResult;

final class ConnectionFailedAdapter implements ConnectionFailedInterface {
    private final OnConnectionFailedListener listener;

    ConnectionFailedAdapter(OnConnectionFailedListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onConnectionFailed(ConnectionResult connectionResult) {
        this.listener.onConnectionFailed(connectionResult);
    }
}
