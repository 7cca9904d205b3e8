package unnamed;

import com.google.android.exoplayer2.ui.SimpleExoPlayerView;

// Hack to stop exoplayer view from hiding controls in cases where it must be avoided.
final class ViewControlsToggle {
    private final SimpleExoPlayerView playerView;
    private boolean controlsHidden;
    private int savedShowTimeout;

    public ViewControlsToggle(SimpleExoPlayerView playerView) {
        this.playerView = playerView;
    }

    /**
     * Idempotent: a second call would otherwise overwrite the saved timeout with 0.
     */
    public final void hideControls() {
        if(!controlsHidden) {
            controlsHidden = true;
            // save and set infinite timeout to avoid auto-hide
            savedShowTimeout = playerView.getControllerShowTimeoutMs();
            // A timeout of 0 keeps the controls from auto-hiding.
            playerView.setControllerShowTimeoutMs(0);
            playerView.hideController();
        }
    }

    /**
     * Only restores when hideControls ran first, so the saved timeout is valid.
     */
    public final void showControls() {
        if(controlsHidden) {
            controlsHidden = false;
            // restore saved timeout
            playerView.setControllerShowTimeoutMs(savedShowTimeout);
            playerView.hideController();
        }
    }
}
