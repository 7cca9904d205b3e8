package unnamed;

/**
 * How new versions of the app are offered, as the "app_update_mode" setting keeps it: updates on,
 * updates on with a notification, or as the settings' default.
 */
public enum UpdateMode {
    ENABLED,
    ENABLED_NOTIFY,
    SETTINGS_DEFAULT
}
