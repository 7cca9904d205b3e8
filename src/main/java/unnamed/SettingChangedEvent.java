package unnamed;

/**
 * Posted on the bus when a setting changes: the setting's key and its new value as text.
 */
public class SettingChangedEvent extends StringPair2 {
    public SettingChangedEvent(String key, String value) {
        super(key, value);
    }
}
