package unnamed;

/**
 * Asks the browser to refresh every open tab.
 */
public final class StateResetEvent {
}
