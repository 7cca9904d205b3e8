/*
 * Looks up a fragment's expanded-feed header, content, icon and actions views. It slides them in
 * as one chain on enter, does nothing on exit, and resets all four when done.
 */
package unnamed;

import android.support.v4.app.Fragment;
import android.view.View;

final class ExpandedTransitionHolder extends ViewTransition {
    public final View header;
    public final View content;
    public final View icon;
    public final View actions;

    public ExpandedTransitionHolder(Fragment owner) {
        super(owner);
        header = this.findView(R.id.expanded_feed_header);
        content = this.findView(R.id.expanded_feed_content);
        icon = this.findView(R.id.expanded_feed_icon);
        actions = this.findView(R.id.expanded_feed_actions);
    }

    @Override
    public final void finish() {
        TransitionUtils.resetViews(new View[]{header, content, icon, actions});
    }

    @Override
    final void enter(Transition transition) {
        // Every slide uses start delay 600. The accumulated delays are 350, 400 and 450, and the
        // actions view gets 500 as the end action.
        AnimatorChainBuilder.forEnter(this, transition).animateAt(header, 600, 350).addDelayed(content, 50).addDelayed(icon, 50).animateNext(actions);
    }

    @Override
    final void exit(Transition transition) {
    }
}
