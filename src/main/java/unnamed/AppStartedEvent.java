package unnamed;

/**
 * Posted once the app has started.
 */
public final class AppStartedEvent {
}
