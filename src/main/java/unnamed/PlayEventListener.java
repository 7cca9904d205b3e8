package unnamed;

/**
 * Hears the player's play events: playback starts or resumes.
 */
public abstract class PlayEventListener {
    public abstract void onEvent(PlayerEvent event);
}
