package unnamed;

/**
 * Posted when the user signs in or out of the social account, so that views showing the user's
 * id update it.
 */
public final class AccountChangedEvent {
}
