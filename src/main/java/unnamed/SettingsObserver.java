package unnamed;

/**
 * Told when a setting it observes changes.
 */
public interface SettingsObserver {
    void onSettingsChanged(boolean changed);
}
