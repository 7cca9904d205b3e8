/*
 * A CallbackRequest that adds a fixed authorization header after the base class has set up its
 * header sink.
 */
package unnamed;

import java.net.CookieManager;

final class DiscoverRequest extends CallbackRequest {
   DiscoverRequest(RequestConfig2 config, CookieManager cookieManager) {
      super(config, cookieManager);
   }

   @Override
   public final void setSink(HeaderEditor headers) {
      super.setSink(headers);
      headers.setHeader("authorization", "Discovery 1:API_KEY");
   }
}
