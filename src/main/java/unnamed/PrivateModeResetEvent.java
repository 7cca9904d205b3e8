package unnamed;

/**
 * Posted when the private browsing data is to be dropped; the web view backend goes back to the
 * default mode's state.
 */
public final class PrivateModeResetEvent {
}
