/*
 * Push provider for the news-server channel, using the gcm_key string as sender id and a
 * preferences file named "fcm". Until the third-party tools config first notifies it, it reports
 * disabled and skips updateEnabled. After that it is enabled only while the config's flag, the
 * news notification setting and a news-feed last active source all hold. Each new token is also
 * saved through NewsPushTracker.
 */
package unnamed;

import android.content.Context;

final class NewsPushProvider extends PushProvider implements SettingsObserver {
    private boolean enabled;

    NewsPushProvider(Context context) {
        super(context, context.getResources().getString(R.string.gcm_key), "fcm");
        NewsPushTracker.initialize();
        ThirdPartyToolsConfig.getInstance().addObserver(this);
    }

    @Override
    public final void onToken(String senderId, String token) {
        super.onToken(senderId, token);
        NewsPushTracker.saveFcmToken(token);
    }

    @Override
    public final void onSettingsChanged(boolean changed) {
        // Any notification sets the gate, whatever its argument, so the first call is what allows
        // registration updates.
        this.enabled = true;
        this.updateEnabled();
    }

    @Override
    public final boolean isEnabled() {
        if (!this.enabled) {
            return false;
        } else {
            ThirdPartyToolsSettings settings = (ThirdPartyToolsSettings) ThirdPartyToolsConfig.getInstance().getSettings();
            return settings.flagged &&
                    AppInitializer.getSettingsManager().isNewsNotificationsEnabled() &&
                    NewsSourceManager.getLastActiveSource() == NewsSource2.NewsFeed;
        }
    }

    @Override
    final void updateEnabled() {
        if (this.enabled) {
            super.updateEnabled();
        }

    }
}
