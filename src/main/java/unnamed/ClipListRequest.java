/*
 * ClipApiRequest that also carries the page mode chosen for a list call (refresh, first page or
 * load more) alongside the usual request fields.
 */
package unnamed;

import android.net.Uri;

final class ClipListRequest extends ClipApiRequest {
    public RequestType pageMode;

    public ClipListRequest(String token, String userId, Language settings, String deviceId, Uri requestUri, String contentType, String requestBody, RequestType requestAction) {
        super(token, userId, settings, deviceId, requestUri, contentType, requestBody);
        this.pageMode = requestAction;
    }
}
