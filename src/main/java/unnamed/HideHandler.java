package unnamed;

import android.view.View;

/**
 * Hides the target on a pause event while the controller is enabled.
 */
final class HideHandler extends PauseEventListener {
    final AutoHideController owner;

    HideHandler(final AutoHideController mOwner){
        this.owner = mOwner;
    }

    @Override
    public void onEvent(final PlayerEvent e) {
        if (owner.enabled) {
            // If the target wasn't visible before play started and isn't
            // meant to stay visible, just hide it immediately.
            if (owner.targetState != VisibilityState.VISIBLE && !owner.keepVisible) {
                owner.setState(0, View.GONE);
            } else {
                // Smoothly hide the target if it was visible before the video
                owner.targetState = 0;
                owner.target.animate().alpha(0).setDuration(500).setListener(new HideAnimatorListener(owner));
            }
        }
    }
}
