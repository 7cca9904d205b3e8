package unnamed;

/**
 * The listeners a VideoPlayer tells about its playback: the view's state listener, and the
 * buffering, completion and error listeners of whoever owns the player.
 */
public final class PlayerListeners {
    public PlayerCallbacks listener;
    public BufferingListener bufferingListener;
    public CompletionListener completionListener;
    public ErrorListener errorListener;
}
