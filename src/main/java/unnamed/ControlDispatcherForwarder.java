/*
 * Routes the player view's repeat, seek and play/pause actions straight to the given player, and
 * reports each one as handled by returning true. A seek also tells the owning controller's
 * listener that controls were shown, so the owner must be attached with a non-null listener when a
 * seek arrives. HandednessController.attach installs one of these, and detach removes it.
 */
package unnamed;

import com.google.android.exoplayer2.ControlDispatcher;
import com.google.android.exoplayer2.Player;

final
class ControlDispatcherForwarder implements ControlDispatcher {
    final HandednessController owner;

    private ControlDispatcherForwarder(HandednessController controller) {
        owner = controller;
    }

    ControlDispatcherForwarder(HandednessController controller, byte unused) {
        this(controller);
    }

    @Override
    public final
    boolean dispatchSetRepeatMode(Player player,
                                  int repeatMode) {
        player.setRepeatMode(repeatMode);
        return true;
    }

    @Override
    public final
    boolean dispatchSeekTo(Player player,
                           int windowIndex, long positionMs) {
        owner.listener.onControlsShown();
        player.seekTo(windowIndex, positionMs);
        return true;
    }

    @Override
    public final
    boolean dispatchSetPlayWhenReady(Player player,
                                     boolean playWhenReady) {
        player.setPlayWhenReady(playWhenReady);
        return true;
    }
}
