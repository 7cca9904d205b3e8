package unnamed;

/**
 * An error that stopped a video player. recoverable says whether the player may try again; the
 * player's listeners can clear it.
 */
public final class PlaybackError {
    public final String message;
    public boolean recoverable = true;

    public PlaybackError(String message) {
        this.message = message;
    }
}
