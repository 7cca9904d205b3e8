package unnamed;

import android.content.Context;

import java.net.CookieManager;

/**
 * Registers the FCM token for the Facebook user of the cookies.
 */
final class RegisterRequest extends SignedPushRequest {
    RegisterRequest(PrivacyPolicy policy, Context context, String deviceId, String token, CookieManager cookieManager) {
        super(policy, "/register", json("device_id", deviceId, "token", token,
                "package", context.getPackageName()), cookieManager);
    }
}
