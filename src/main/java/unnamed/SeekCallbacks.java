/*
 * Lets the swipe seek view read and move playback through the side controller's player. seekTo
 * jumps at once and refreshes the time bar, while startSeek and finishSeek bracket the gesture by
 * setting the scrubbing flag and hiding, then restoring, the controls.
 */
package unnamed;

final
class SeekCallbacks implements SeekController {
    final SideHandednessController owner;

    private SeekCallbacks(SideHandednessController controller) {
        owner = controller;
    }

    SeekCallbacks(SideHandednessController controller, byte unused) {
        this(controller);
    }

    @Override
    public final long getPosition() {
        return owner.player.getCurrentPosition();
    }

    @Override
    public final void startSeek() {
        owner.scrubbing = true;
        owner.visibilityToggle.hideControls();
    }

    @Override
    public final void seekTo(long requestedTime) {
        // seek to new position
        owner.player.seekTo(requestedTime);
        owner.updateTimeBar();
    }

    @Override
    public final void finishSeek(boolean canceled) {
        owner.visibilityToggle.showControls();
        owner.scrubbing = false;
        // Only a gesture that was not canceled notifies the listener; the bar is refreshed either
        // way.
        if(!canceled)
            owner.listener.onSeekStarted();
        owner.updateTimeBar();
    }

    @Override
    public final long getDuration() {
        return owner.player.getDuration();
    }
}
