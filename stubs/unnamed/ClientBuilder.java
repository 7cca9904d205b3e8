/*
 * Stand-in for a Google Play services API class (Play services are not on this machine), with
 * only the members that the project's copy of the services' common API calls: builds the client of an API.
 */
package unnamed;

import android.content.Context;
import android.os.Looper;

public abstract class ClientBuilder<T extends Client, O> {
    public abstract T createClient(Context context, Looper looper, ClientSettings settings, O options, ConnectionCallbacks connectionCallbacks, OnConnectionFailedListener connectionFailedListener);
}
