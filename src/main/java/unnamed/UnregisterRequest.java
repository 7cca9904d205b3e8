package unnamed;

import java.net.CookieManager;

/**
 * Removes the registration of the FCM token.
 */
final class UnregisterRequest extends SignedPushRequest {
    UnregisterRequest(PrivacyPolicy policy, String token, CookieManager cookieManager) {
        super(policy, "/unregister", json("token", token), cookieManager);
    }
}
