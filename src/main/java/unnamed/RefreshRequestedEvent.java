package unnamed;

/**
 * Posted when the user asked for a refresh.
 */
public class RefreshRequestedEvent {
}
