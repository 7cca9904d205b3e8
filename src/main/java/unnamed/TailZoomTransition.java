/*
 * Runs the base zoom, then fades the exiting fragment's tail background, label and footer at
 * offsets 500, 650 and 1000, ending on the footer. finish resets the zoom views first, then the
 * tail views.
 */
package unnamed;

final class TailZoomTransition extends ZoomTransition {
    private TailTransitionHolder tailHolder;

    @Override
    public final void start() {
        super.start();
        tailHolder = new TailTransitionHolder(exitingFragment);
        TailTransitionHolder tailState = tailHolder;
        ViewAnimations.createFade(tailState.backgroundView, true, 600, 500);
        ViewAnimations.createFade(tailState.labelView, true, 600, 650);
        setEndAction(ViewAnimations.createFade(tailState.footerView, true, 600, 1000));
    }

    @Override
    protected final void finish() {
        super.finish();
        tailHolder.finish();
    }
}
