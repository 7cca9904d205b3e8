package unnamed;

/**
 * Posted when the browser has finished starting.
 */
public class StartupFinishedEvent {
}
