/*
 * Second half of the dock pulse: brings the target's scale back from its enlarged size to 1 over
 * 250 ms.
 */
package unnamed;

final class RestoreScaleRunnable implements Runnable {
    final RefreshSpinnerView owner;

    RestoreScaleRunnable(RefreshSpinnerView owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        owner.target.animate()
                .scaleX(1.0F)
                .scaleY(1.0F)
                .setDuration(250)
                .setInterpolator(Interpolators2.bezierMid)
                .start();
    }
}
