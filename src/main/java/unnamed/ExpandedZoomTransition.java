/*
 * Adds to the base zoom a cascade of fades over the exiting fragment's expanded-feed views, at
 * offsets 500, 650, 800 and then 1100. The actions fade is the end action. finish resets the zoom
 * views first, then these views.
 */
package unnamed;

final class ExpandedZoomTransition extends ZoomTransition {
    private ExpandedTransitionHolder expandedHolder;

    @Override
    public final void start() {
        super.start();
        expandedHolder = new ExpandedTransitionHolder(exitingFragment);
        ExpandedTransitionHolder holder = expandedHolder;
        ViewAnimations.createFade(holder.header, true, 600, 500);
        ViewAnimations.createFade(holder.content, true, 600, 650);
        ViewAnimations.createFade(holder.icon, true, 600, 800);
        setEndAction(ViewAnimations.createFade(holder.actions, true, 600, 1100));
    }

    @Override
    protected final void finish() {
        super.finish();
        expandedHolder.finish();
    }
}
