/*
 * Creates one PushProvider per channel and offers per-channel lookup of the stored token, the
 * sender id and listener registration. On construction it checks whether Google Play services are
 * available. It then registers a listener that re-evaluates the Leanplum provider when
 * notification settings change, and posts the availability as a PushConfig event.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.common.GooglePlayServicesUtil;

import java.util.HashMap;
import java.util.Map;

public class PushManager {
    private static final String TAG = PushManager.class.getSimpleName();

    public final Map<PushChannel, PushProvider> providers = new HashMap();
    private final Context context;
    public boolean playServicesAvailable;

    public PushManager(Context context) {
        this.context = context;
        providers.put(PushChannel.NEWS_SERVER, new NewsPushProvider(context));
        providers.put(PushChannel.APPSFLYER, new DefaultStringItem(context));
        providers.put(PushChannel.LEANPLUM, new LeanplumPushProvider(context));
        providers.put(PushChannel.SYNC, new SyncPushProvider(context));
        providers.put(PushChannel.FACEBOOK, new ConditionalItem(context));
        int availability = GooglePlayServicesUtil.isGooglePlayServicesAvailable(this.context);
        boolean available = true;
        // Only a result of 0 leaves Play services marked available.
        if (availability != 0) {
            available = false;
            GooglePlayServicesUtil.isUserRecoverableError(availability);
        }

        this.playServicesAvailable = available;
        EventBus.register(new LeanplumSettingListener(this));
        EventBus.post(new PushConfig(this.playServicesAvailable));
    }

    public static void init() {
    }

    public final String getToken(PushChannel channel) {
        UiThreads.init();
        // Reads the token that PushTaskState stores after a successful fetch; it is null until one
        // has succeeded.
        return providers.get(channel).state.prefs.getString("last_fcm_token", null);
    }

    public final void addTokenListener(PushChannel channel, TokenListener listener) {
        providers.get(channel).listeners.add(listener);
    }

    public final String getSenderId(PushChannel channel) {
        return providers.get(channel).senderId;
    }

    public final void refresh(PushChannel channel) {
        // The provider issues a REGISTER or UNREGISTER task only if its enabled answer changed or
        // this is its first check.
        providers.get(channel).updateEnabled();
    }

    public final void requestToken(PushChannel channel) {
        PushProvider provider = providers.get(channel);
        // Disabled providers are left untouched; enabled ones get a REFRESH, which deletes the
        // current token and fetches a new one.
        if (provider.isEnabled()) {
            provider.setTaskState(TokenTaskState.REFRESH);
        }
    }
}
