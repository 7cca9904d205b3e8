/*
 * Creates a CallbackRequest from a request configuration and a cookie manager.
 */
package unnamed;

import java.net.CookieManager;

public interface RequestFactory {
    CallbackRequest create(RequestConfig2 config, CookieManager cm);
}
