/*
 * Deferred close for the back gesture: when run, it dismisses the FullscreenVideoDelegate that
 * owns the gesture handler.
 */
package unnamed;

final class DismissRunnable implements Runnable {
    private final FullscreenGestureHandler owner;

    DismissRunnable(FullscreenGestureHandler owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        this.owner.owner.dismiss();
    }
}
