package unnamed;

/**
 * Hears the player's reset events: the player resets its playback.
 */
public abstract class ResetEventListener {
    public abstract void onEvent(PlayerEvent event);
}
