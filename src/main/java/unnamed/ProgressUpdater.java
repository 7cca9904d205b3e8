/*
 * Refreshes the side controller's time bar once a second while playback is active. It reposts
 * itself on the layout until the player is gone, idle or ended.
 */
package unnamed;

import com.google.android.exoplayer2.Player;

/**
 * Progress bar updater job
 */
final
class ProgressUpdater implements Runnable {
    final SideHandednessController owner;
    /**
     * Prevents double posting; detach resets it when it removes the pending callback.
     */
    boolean scheduled;

    private ProgressUpdater(SideHandednessController controller) {
        owner = controller;
    }

    ProgressUpdater(SideHandednessController controller, byte unused) {
        this(controller);
    }

    public final void schedule() {
        if(!scheduled) {
            scheduled = true;
            owner.layout.postDelayed(this, 1000L);
        }
    }

    @Override public final void run() {
        // Cleared first so the schedule call below can post again.
        scheduled = false;
        if(owner.player == null)
            return;

        // Skips the refresh while the user is seeking, so the bar is not moved under their finger.
        if(!owner.scrubbing)
            owner.updateTimeBar();

        int playbackState = owner.player.getPlaybackState();
        // keep updating unless idle or ended
        if(playbackState != Player.STATE_IDLE &&
                playbackState != Player.STATE_ENDED)
            schedule();
    }
}
