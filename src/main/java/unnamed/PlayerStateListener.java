/*
 * Reacts to player events for a SideHandednessController. Timeline and duration changes refresh
 * its time bar, and state changes choose the time bar's state icon and loading display. When the
 * player is ready, the icon reflects play or pause, and while playing the progress updater is
 * scheduled. Buffering only arms a delayed loading indicator and leaves the icon as it is.
 */
package unnamed;

import com.google.android.exoplayer2.Player;
import com.opera.android.mediaplayer.exo.CircularTimeBar;
import com.opera.android.mediaplayer.exo.CircularTimeBar$1;

/**
 Player state callback.
 */
final
class PlayerStateListener extends NoOpPlayerListener {
    final SideHandednessController owner;

    private PlayerStateListener(SideHandednessController controller) {
        owner = controller;
    }

    PlayerStateListener(SideHandednessController controller, byte unused) {
        this(controller);
    }

    @Override
    public final
    void onTimelineUpdated() {
        owner.updateTimeBar();
    }

    @Override
    public final
    void onDurationChanged() {
        owner.updateTimeBar();
    }

    @Override
    public final
    void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        // Zero means no icon, so states other than ready and buffering (idle, ended) clear the
        // state icon to null.
        int progressBarIcon = 0;
        switch(playbackState) {
            case Player.STATE_READY:
                if(playWhenReady)
                    progressBarIcon = R.drawable.ic_pause_progress;
                else
                    progressBarIcon = R.drawable.ic_play_progress;
                if(playWhenReady)
                    owner.progressUpdater.schedule();
                break;
            case Player.STATE_BUFFERING: // show the loading indicator after a short delay
                // Posts only when loading is not flagged and no show-loading runnable is pending,
                // so repeated buffering events don't stack runnables.
                if(!owner.timeBar.loading && owner.timeBar.showLoadingRunnable == null) {
                    owner.timeBar.showLoadingRunnable = new CircularTimeBar$1(owner.timeBar);
                    owner.timeBar.postDelayed(owner.timeBar.showLoadingRunnable, 250L);
                }
                // Returns early so the current icon stays and loading is not cleared by the steps
                // below.
                return;
            default:
                break;
        }

        CircularTimeBar timeBar = owner.timeBar;
        timeBar.stateIcon = progressBarIcon == 0 ?
                null :
                (TintableDrawable) DrawableLoader.loadDrawable(timeBar.getContext(),
                        progressBarIcon);
        timeBar.invalidate();
        owner.timeBar.setLoading(false);
    }
}
