package unnamed;

import com.opera.android.settings.SettingsManager;

/**
 * Follows the notification settings of a settings manager from construction until unregister():
 * each change of one of them calls onSettingsChanged.
 */
public abstract class NotificationSettingsObserver {
    final SettingsManager settingsManager;
    private final SettingsChangeListener listener;

    protected NotificationSettingsObserver(SettingsManager settingsManager) {
        this.settingsManager = settingsManager;
        this.listener = new SettingsChangeListener(this, (byte) 0);
        EventBus.register(listener);
    }

    public abstract void onSettingsChanged();

    final void refresh() {
        onSettingsChanged();
    }

    public final void unregister() {
        EventBus.unregister(listener);
    }
}
