/*
 * API surface with one call that fetches a Status through an ApiClient.
 */
package unnamed;

import com.google.android.gms.common.api.Status;

public interface CommonApi {
    PendingResult<Status> fetchStatus(ApiClient apiClient);
}
