/*
 * When executed, casts the client to CommonServiceClient and registers a StatusCallback on its
 * CommonService, so the service's reply sets this operation's Status.
 */
package unnamed;

import android.os.RemoteException;

final class StartServiceOperation extends StatusOperation {
    StartServiceOperation(ApiClient apiClient) {
        super(apiClient);
    }

    @Override
    protected final void doExecute(ClientHandle client) throws RemoteException {
        ((CommonService) ((CommonServiceClient)client).getServiceInterface()).registerCallback(new StatusCallback(this));
    }
}
