/*
 * Sends a follow request for a publisher's videos and tells the consumer true on a JSON success
 * and false on a failure result.
 */
package unnamed;

import android.net.Uri;

import java.net.URL;

import org.json.JSONObject;

final class VideoFollowRequest {
  private final ApiRequestExecutor httpClient;
  private final DeviceIdRequest videoConfig;

  VideoFollowRequest(ApiRequestExecutor httpClient, DeviceIdRequest videoConfig) {
    this.httpClient = httpClient;
    this.videoConfig = videoConfig;
  }

  final void followVideo(String publisherId, final int requestType,
      final ValueConsumer<Boolean> callback) {
    URL baseUrl = this.videoConfig.feed.newsFeedUrl;
    Uri.Builder builder = new Uri.Builder();

    // The base URL's scheme, authority and path are kept as they are and the device id is taken as
    // already encoded, while appendPath encodes the publisher id, e.g. "a b" becomes "a%20b".
    Uri thisUri = builder
        .scheme(baseUrl.getProtocol())
        .encodedAuthority(baseUrl.getAuthority())
        .encodedPath(baseUrl.getPath())
        .appendEncodedPath("v1/video/follow")
        .appendEncodedPath(this.videoConfig.deviceId)
        .appendPath(publisherId)
        .build();
    JsonApiRequest ack = new JsonApiRequest(thisUri.toString(), requestType);

    this.httpClient.onRequestSent(ack, new JsonCallback() {
      @Override public final void onSuccess(HttpResponse response, JSONObject json) {
        callback.accept(true);
      }

      @Override public final void onResult(boolean success, String message) {
        callback.accept(false);
      }
    });
  }
}
