/*
 * Pairs a normalized redirect target with cookies from the redirecting response for the next
 * openStream call; cookies may be null.
 */
package unnamed;

import java.net.CookieManager;
import java.net.URL;

final class RedirectState {
   public final URL url;
   public final CookieManager cookies;

   private RedirectState(URL url, CookieManager cookies) {
      this.url = url;
      this.cookies = cookies;
   }

   RedirectState(URL url, CookieManager cookies, byte unused) {
      this(url, cookies);
   }
}
