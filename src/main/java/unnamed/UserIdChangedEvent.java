package unnamed;

/**
 * Posted when the news user id was stored anew.
 */
public final class UserIdChangedEvent {
}
