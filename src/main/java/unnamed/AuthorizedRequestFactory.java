package unnamed;

import java.net.CookieManager;

/**
 * Supplies AuthorizedRequest2, so every request made through this factory carries the
 * authorization header.
 */
public final class AuthorizedRequestFactory implements RequestFactory {
   public AuthorizedRequestFactory() {
   }

   @Override
   public final CallbackRequest create(RequestConfig2 config, CookieManager cookieManager) {
      return new AuthorizedRequest2(config, cookieManager);
   }
}
