/*
 * Client builder that returns a new CommonServiceClient, passing context, looper, settings and
 * both callbacks through and ignoring the extra object argument.
 */
package unnamed;

import android.content.Context;
import android.os.Looper;

final class ClientFactory extends ClientBuilder {
    @Override
    public final Client createClient(Context context, Looper looper, ClientSettings settings, Object object, ConnectionCallbacks connectionCallbacks, OnConnectionFailedListener connectionFailedListener) {
        return new CommonServiceClient(context, looper, settings, connectionCallbacks, connectionFailedListener);
    }
}
