package unnamed;

/**
 * Hears the player's pause events: playback pauses.
 */
public abstract class PauseEventListener {
    public abstract void onEvent(PlayerEvent event);
}
