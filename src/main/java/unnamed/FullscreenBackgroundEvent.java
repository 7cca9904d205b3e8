package unnamed;

/**
 * The player's media went to the background while it was shown full screen.
 */
public final class FullscreenBackgroundEvent extends PlayerEvent {
}
