/*
 * Wraps each int result from the service in a Status and passes it to the ResultHolder given at
 * construction.
 */
package unnamed;

import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

final class StatusCallback extends NoOpCallbacks {
    private final ResultHolder<Status> callback;

    public StatusCallback(ResultHolder<Status> callback) {
        this.callback = callback;
    }

    @Override
    public final void onResult(int i) throws RemoteException {
        callback.setResult(new Status(i));
    }
}
