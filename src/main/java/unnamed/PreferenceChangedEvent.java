package unnamed;

/**
 * Posted when a preference changes, with its key.
 */
public class PreferenceChangedEvent {
    public final String key;

    public PreferenceChangedEvent(String key) {
        this.key = key;
    }
}
