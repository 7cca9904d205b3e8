/*
 * Starts a URL for the related-articles endpoint on the configured API host, and carries the
 * executor and timer that the request and its response handler share.
 */
package unnamed;

import android.net.Uri;

public final class RelatedRequestBuilder {
   public final Uri.Builder urlBuilder = new Uri.Builder();
   public final ApiRequestExecutor requestQueue;
   public final RequestTimer timer;

   public RelatedRequestBuilder(ApiRequestExecutor requestQueue, RequestTimer timer) {
      this.urlBuilder.scheme(ApiConfig.SCHEME).encodedAuthority(ApiConfig.AUTHORITY);
      this.urlBuilder.path("/api/1.0/related/");
      this.requestQueue = requestQueue;
      this.timer = timer;
   }
}
