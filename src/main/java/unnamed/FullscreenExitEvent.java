package unnamed;

/**
 * The player's media left full screen.
 */
public final class FullscreenExitEvent extends PlayerEvent {
}
