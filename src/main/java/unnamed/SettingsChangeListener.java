/*
 * Event-bus subscriber that refreshes its holder whenever the key of a changed setting is one of
 * the notification keys.
 */
package unnamed;

import com.opera.android.settings.SettingsManager;

final class SettingsChangeListener {
    final NotificationSettingsObserver holder;

    private SettingsChangeListener(NotificationSettingsObserver holder) {
        this.holder = holder;
    }

    /**
     * The byte argument is ignored; this constructor only forwards to the private one.
     */
    SettingsChangeListener(NotificationSettingsObserver holder, byte b) {
        this(holder);
    }

    @Subscribe
    public final void onSettingChanged(StringPair2 stringPair) {
        if (SettingsManager.notificationKeys.contains(stringPair.key)) {
            this.holder.refresh();
        }
    }
}
