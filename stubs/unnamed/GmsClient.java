/*
 * Stand-in for a Google Play services API class (Play services are not on this machine), with
 * only the members that the project's copy of the services' common API calls: the client of one Play services service, bound through its start action; with no Play services here it never connects, so its service interface is a dead object.
 */
package unnamed;

import android.content.Context;
import android.os.DeadObjectException;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

public abstract class GmsClient<T extends IInterface> implements Client {
    protected final Context context;
    protected final Looper looper;
    protected final int serviceId;
    protected final ClientSettings settings;
    protected final ConnectionCallbacks connectionCallbacks;
    protected final OnConnectionFailedListener connectionFailedListener;

    protected GmsClient(Context context, Looper looper, int serviceId, ClientSettings settings, ConnectionCallbacks connectionCallbacks, OnConnectionFailedListener connectionFailedListener) {
        this.context = context;
        this.looper = looper;
        this.serviceId = serviceId;
        this.settings = settings;
        this.connectionCallbacks = connectionCallbacks;
        this.connectionFailedListener = connectionFailedListener;
    }

    protected abstract T createServiceInterface(IBinder service);

    protected abstract String getStartServiceAction();

    protected abstract String getServiceDescriptor();

    /** The lowest services version the client needs; none, as no services are installed. */
    public int getMinApkVersion() {
        return 0;
    }

    /** The bound service; never bound here, so a call on it fails as on a dead service. */
    public T getServiceInterface() throws DeadObjectException {
        throw new DeadObjectException();
    }
}
