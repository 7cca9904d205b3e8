/*
 * Looks up a fragment's background, label and tail footer views. It slides them out as one chain
 * on exit, does nothing on enter, and resets all three when done.
 */
package unnamed;

import android.support.v4.app.Fragment;
import android.view.View;

final class TailTransitionHolder extends ViewTransition {
    public final View backgroundView;
    public final View labelView;
    public final View footerView;

    public TailTransitionHolder(Fragment owner) {
        super(owner);
        backgroundView = this.findView(R.id.background);
        labelView = this.findView(R.id.label);
        footerView = this.findView(R.id.tail_footer);
    }

    @Override
    final void finish() {
        TransitionUtils.resetViews(new View[]{backgroundView, labelView, footerView});
    }

    @Override
    final void enter(Transition transition) {
    }

    @Override
    final void exit(Transition transition) {
        // Start delays are 750, 800 and 850, with accumulated delays 0, 50 and 100. This chain
        // never calls animateNext, so it sets no end action.
        AnimatorChainBuilder.forExit(this, transition).animateAt(backgroundView, 750, 0).addWithOffset(labelView, 50, 800).addWithOffset(footerView, 50, 850);
    }
}
