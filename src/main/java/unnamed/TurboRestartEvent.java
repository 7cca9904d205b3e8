package unnamed;

/**
 * Posted when the compression proxy restarted.
 */
public class TurboRestartEvent {
}
