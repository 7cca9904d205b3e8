/*
 * Adds an action button to the shared six-view holder. The button slides in and out within the
 * same chain as the other views in each direction, and is reset along with them when done.
 */
package unnamed;

import android.support.v4.app.Fragment;
import android.view.View;

final class ExtendedTransitionHolder extends BaseTransitionHolder {
    public final View actionButton;

    ExtendedTransitionHolder(Fragment owner) {
        super(owner);
        actionButton = this.findView(R.id.action_button);
    }

    @Override
    final void finish() {
        super.finish();
        TransitionUtils.resetView(actionButton);
    }

    @Override
    final void enter(Transition transition) {
        // Accumulated delays run: title 350, background 400, body 450, then 500 for the footer,
        // action button and shadow, and 550 for the close view, which is the end action.
        AnimatorChainBuilder.forEnter(this, transition).animateAt(titleView, 600, 350).addDelayed(backgroundView, 50).addDelayed(bodyView, 50).addDelayed(footerView, 50).addDelayed(actionButton, 0).addDelayed(shadowView, 0).animateNext(closeView);
    }

    @Override
    final void exit(Transition transition) {
        // Start delays step from 650 to 850 and accumulated delays from 0 to 200. The footer,
        // action button and shadow share start delay 800 and accumulated delay 150.
        AnimatorChainBuilder.forExit(this, transition).animateAt(titleView, 650, 0).addWithOffset(backgroundView, 50, 700).addWithOffset(bodyView, 50, 750).addWithOffset(footerView, 50, 800).addWithOffset(actionButton, 0, 800).addWithOffset(shadowView, 0, 800).addWithOffset(closeView, 50, 850);
    }
}
