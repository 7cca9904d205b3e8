/*
 * Base class for layout-mode one-handed controllers. attach takes the view's player, stores the
 * listener, creates a ViewControlsToggle and installs a ControlDispatcherForwarder. detach shows
 * the controls again and clears all of these, so it needs a prior attach. Subclasses choose their
 * modes through appliesTo.
 */
package unnamed;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.SimpleExoPlayerView;

abstract class HandednessController {
    protected Player player;
    protected OneHandedListener listener;
    protected ViewControlsToggle visibilityToggle;

    public abstract boolean appliesTo(ExoLayoutMode mode);

    public void detach(SimpleExoPlayerView owner) {
        visibilityToggle.showControls();
        visibilityToggle = null;
        owner.setControlDispatcher(null);
        player = null;
        listener = null;
    }

    public void attach(SimpleExoPlayerView owner, OneHandedListener notificationTarget) {
        player = owner.getPlayer();
        listener = notificationTarget;
        visibilityToggle = new ViewControlsToggle(owner);
        owner.setControlDispatcher(new ControlDispatcherForwarder(this, (byte) 0));
    }
}
