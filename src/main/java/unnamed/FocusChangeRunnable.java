/*
 * Applies one audio focus change to the player on the main thread. The player is looked up when
 * the runnable runs, so a player detached in the meantime is skipped.
 */
package unnamed;

final class FocusChangeRunnable implements Runnable {
    final FocusChangeListener listener;
    final int focusChange;

    FocusChangeRunnable(final FocusChangeListener mListener, final int mFocusChange){
        this.listener = mListener;
        this.focusChange = mFocusChange;
    }

    @Override
    public final void run() {
        if (listener.owner.owner.player != null) {
            // Android's loss codes are negative (-1 loss, -2 transient, -3 transient with ducking)
            // and gain codes are positive, so every kind of loss pauses playback, even where
            // ducking is allowed.
            if (this.focusChange <= 0) {
                // Change is not positive - pause the video.
                listener.owner.owner.player.setPlaying(false);
            }
        }
    }
}
