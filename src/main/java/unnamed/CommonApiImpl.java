/*
 * fetchStatus hands a new StartServiceOperation to the client's execute and returns the pending
 * Status it gives back.
 */
package unnamed;

import com.google.android.gms.common.api.Status;

public final class CommonApiImpl implements CommonApi {
    @Override
    public final PendingResult<Status> fetchStatus(ApiClient apiClient) {
        return apiClient.execute(new StartServiceOperation(apiClient));
    }
}
