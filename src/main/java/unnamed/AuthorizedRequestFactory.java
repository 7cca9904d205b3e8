package unnamed;

import java.net.CookieManager;

/**
 * Supplies DiscoverRequest, so every request made through this factory carries the
 * authorization header.
 */
public final class AuthorizedRequestFactory implements RequestFactory {
   public AuthorizedRequestFactory() {
   }

   @Override
   public final CallbackRequest create(RequestConfig2 config, CookieManager cookieManager) {
      return new DiscoverRequest(config, cookieManager);
   }
}
