/*
 * Operation whose failure result is the failing Status itself, returned as the Result.
 */
package unnamed;

import com.google.android.gms.common.api.Status;

abstract class StatusOperation extends BaseOperation {
    public StatusOperation(ApiClient client) {
        super(client);
    }

    @Override
    public final Result createFailedResult(Status status) {
        return status;
    }
}
