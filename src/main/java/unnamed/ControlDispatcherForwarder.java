package unnamed;

final
class ControlDispatcherForwarder implements ControlDispatcher {
    final HandednessController owner;

    private ControlDispatcherForwarder(HandednessController controller) {
        owner = controller;
    }

    /**
     * The byte argument is ignored; it only selects this constructor.
     */
    ControlDispatcherForwarder(HandednessController controller, byte unused) {
        this(controller);
    }

    /**
     * Each dispatch returns true to report the action as handled.
     */
    @Override
    public final
    boolean dispatchSetRepeatMode(PlaybackPlayer player,
                                  int repeatMode) {
        player.setRepeatMode(repeatMode);
        return true;
    }

    /**
     * Notifies the listener before seeking; listener must be set, which attach guarantees.
     */
    @Override
    public final
    boolean dispatchSeekTo(PlaybackPlayer player,
                           int windowIndex, long positionMs) {
        owner.listener.onControlsShown();
        player.seekTo(windowIndex, positionMs);
        return true;
    }

    @Override
    public final
    boolean dispatchSetPlayWhenReady(PlaybackPlayer player,
                                     boolean playWhenReady) {
        player.setPlayWhenReady(playWhenReady);
        return true;
    }
}
