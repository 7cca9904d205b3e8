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
            this.holder.refresh();
        }
    }
}
