/*
 * Event-bus subscriber that makes PushManager re-check the Leanplum provider whenever a setting in
 * SettingsManager's notification key set changes.
 */
package unnamed;

import com.opera.android.settings.SettingsManager;

final class LeanplumSettingListener {
    final PushManager manager;

    LeanplumSettingListener(PushManager manager) {
        this.manager = manager;
    }

    @Subscribe
    public final void onSettingChanged(SettingChangedEvent event) {
        if (SettingsManager.notificationKeys.contains(event.key)) {
            manager.refresh(PushChannel.LEANPLUM);
        }

    }
}
