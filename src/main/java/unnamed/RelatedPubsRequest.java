/*
 * Builds the URI for the related-publishers request on top of the parent request.
 */
package unnamed;

import android.net.Uri;

public final class RelatedPubsRequest extends PublisherListRequest {
    private final String relatedId;

    public RelatedPubsRequest(ApiRequestExecutor session, DeviceIdRequest configRequest, String relatedId, HttpCache cache) {
        super(session, configRequest, cache);
        this.relatedId = relatedId;
    }

    @Override
    protected final Uri.Builder buildUri() {
        // Adds the path, device id and related id without encoding; with device id d1 and related
        // id p9 the path ends in v1/video/relatedpubs/d1/p9.
        return super.buildUri().appendEncodedPath("v1/video/relatedpubs/").appendEncodedPath(deviceRequest.deviceId).appendEncodedPath(relatedId);
    }
}
