/*
 * Creates every request as a NewsRequestTracker, so each request it builds reports its outcome and
 * duration.
 */
package unnamed;

import java.net.CookieManager;

public final class TrackedRequestFactory implements RequestFactory {
    @Override
    public final CallbackRequest create(RequestConfig2 config, CookieManager manager) {
        return new NewsRequestTracker(config, manager);
    }
}
