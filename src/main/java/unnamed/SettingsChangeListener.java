package unnamed;

import com.opera.android.settings.SettingsManager;

/**
 * Reacts to setting-change events, but only for keys in the notification key set; all other keys
 * are ignored.
 */
final class SettingsChangeListener {
    final SettingsHolder3 holder;

    private SettingsChangeListener(SettingsHolder3 holder) {
        this.holder = holder;
    }

    SettingsChangeListener(SettingsHolder3 holder, byte b) {
        this(holder);
    }

    @Subscribe
    public final void onSettingChanged(StringPair2 stringPair) {
        if (SettingsManager.notificationKeys.contains(stringPair.key)) {
            SettingsHolder3 holder = this.holder;
            // Settings are applied from the holder's manager before refresh, so the refresh sees
            // the updated values.
            SettingsHolder3.apply(this.holder.settingsManager);
            holder.refresh();
        }
    }
}
