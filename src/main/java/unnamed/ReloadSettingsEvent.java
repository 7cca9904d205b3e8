package unnamed;

/**
 * Asks the page engine to read its settings again.
 */
public final class ReloadSettingsEvent {
}
