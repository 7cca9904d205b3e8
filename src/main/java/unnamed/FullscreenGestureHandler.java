/*
 * Gesture callbacks for the fullscreen controls: pressing or cancelling clears flag 16 on the
 * delegate's clip, releasing sets it, and back closes the player.
 */
package unnamed;

final class FullscreenGestureHandler extends GestureHandler {
    final FullscreenVideoDelegate owner;

    FullscreenGestureHandler(FullscreenVideoDelegate owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final boolean onPressed() {
        owner.clip.removeFlag(16);
        return false;
    }

    @Override
    public final boolean onReleased() {
        owner.clip.addFlag(16);
        return false;
    }

    @Override
    public final boolean onCancel() {
        owner.clip.removeFlag(16);
        return false;
    }

    @Override
    public final boolean onBack() {
        boolean z;
        if (!owner.isViewReady()) {
            z = false;
        } else {
            // Dismissal is posted to the view rather than done inline, and back is reported as
            // handled only when the view is ready.
            owner.getView().post(new DismissRunnable(this));
            z = true;
        }
        return z;
    }
}
