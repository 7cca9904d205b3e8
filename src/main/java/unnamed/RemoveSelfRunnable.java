/*
 * Detaches the spinner view from the parent it was added to.
 */
package unnamed;

final class RemoveSelfRunnable implements Runnable {
    final RefreshSpinnerView owner;

    RemoveSelfRunnable(RefreshSpinnerView owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        this.owner.parent.removeView(owner);
    }
}
