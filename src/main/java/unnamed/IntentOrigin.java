/*
 * Enumerates where an intent came from, each tagged with the string stored in an intent extra.
 * fromValue maps such a string back by exact, case-sensitive match, and gives UNKNOWN for null or
 * unmatched input.
 */
package unnamed;

public enum IntentOrigin {
    UNKNOWN("unknown"),
    FACEBOOK("facebook"),
    AUDIO("audio"),
    ROUTING("routing"),
    DOWNLOAD("download"),
    @Deprecated
    LOCK_SCREEN("lock_screen"),
    SHORTCUT("shortcut"),
    ADS("ads"),
    MINI_ACTIVITY("mini_activity"),
    PUSH_NOTIFICATION("push_notification"),
    APP_WIDGET("app_widget"),
    FAVORITES_BAR("favorites_bar");
    
    public final String value;

    private IntentOrigin(String value) {
        this.value = value;
    }

    public static IntentOrigin fromValue(String value) {
        if (value != null) {
            for (IntentOrigin origin : values()) {
                if (origin.value.equals(value)) {
                    return origin;
                }
            }
        }
        return UNKNOWN;
    }
}
