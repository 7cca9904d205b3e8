/*
 * Handles scrubbing on the time bar for the side controller. Start sets the scrubbing flag and
 * hides the controls. Stop restores both and, unless canceled, seeks the player to the release
 * position, notifies the listener and refreshes the bar. Moves are ignored.
 */
package unnamed;

final
class ScrubListener implements TimeBarListener {
    final SideHandednessController owner;

    private ScrubListener(SideHandednessController controller) {
        owner = controller;
    }

    ScrubListener(SideHandednessController controller, byte unused) {
        this(controller);
    }

    @Override
    public final void onScrubStart() {
        owner.scrubbing = true;
        owner.visibilityToggle.hideControls();
    }

    @Override
    public final void onScrubMove(long scrubPosition) {
    }


    @Override public final
    void onScrubStop(long timeMs, boolean canceled) {
        owner.visibilityToggle.showControls();
        owner.scrubbing = false;
        if(!canceled && owner.player != null) {
            owner.player.seekTo(timeMs);
            owner.listener.onControlsShown();
            owner.updateTimeBar();
        }
    }
}
