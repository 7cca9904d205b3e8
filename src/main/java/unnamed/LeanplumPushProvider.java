/*
 * Push provider for the Leanplum channel. Each new token goes to the listeners and is then
 * registered with the Leanplum push service. The channel counts as enabled only when notifications
 * are on, the Leanplum config has started and privacy acceptance is set.
 */
package unnamed;

import android.content.Context;

import com.leanplum.Leanplum;
import com.leanplum.LeanplumPushService;

final class LeanplumPushProvider extends PushProvider {
    LeanplumPushProvider(Context context) {
        super(context, "YOUR_LEANPLUM_SENDER_ID");
    }

    @Override
    public final void onToken(String senderId, String token) {
        super.onToken(senderId, token);
        Leanplum.setApplicationContext(context);
        LeanplumPushService.setGcmRegistrationId(token);
    }

    @Override
    public final boolean isEnabled() {
        return AppInitializer.getSettingsManager().isEnabled("opera_notifications")
                && AppInitializer.getLeanplumConfig().started
                && AppInitializer.getSettingsManager().isEnabled("eula_privacy_accepted");
    }
}
