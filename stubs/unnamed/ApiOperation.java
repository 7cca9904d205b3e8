/*
 * Stand-in for a Google Play services API class (Play services are not on this machine), with
 * only the members that the project's copy of the services' common API calls: an operation of an API, run against its client; its result is set when it completes.
 */
package unnamed;

import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

public abstract class ApiOperation<R extends Result, A extends ClientHandle> extends ResultHolder<R> implements PendingResult<R> {
    public final Api<?> api;
    public final ApiClient client;

    protected ApiOperation(Api<?> api, ApiClient client) {
        this.api = api;
        this.client = client;
    }

    protected abstract void doExecute(A client) throws RemoteException;

    public abstract R createFailedResult(Status status);
}
