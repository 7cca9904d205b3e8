package unnamed;

/**
 * Hears the player's show events: the player shows, for example when playback starts.
 */
public abstract class ShowEventListener {
    public abstract void onEvent(PlayerEvent event);
}
