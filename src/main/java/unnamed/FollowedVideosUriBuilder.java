/*
 * Builds the followed-videos URI by appending the endpoint and the device id, taken as already
 * encoded, to the parent's base URI.
 */
package unnamed;

import android.net.Uri;

final class FollowedVideosUriBuilder extends PublisherListRequest {

  FollowedVideosUriBuilder(ApiRequestExecutor httpClient,
      DeviceIdRequest deviceIdRequest) {
    super(httpClient, deviceIdRequest, null);
  }

  @Override protected final Uri.Builder buildUri() {
    return super.buildUri()
        .appendEncodedPath("v1/video/followed")
        .appendEncodedPath(this.deviceRequest.deviceId);
  }
}
