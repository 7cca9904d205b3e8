/*
 * Base for holders that look up six views of a fragment: title, background, body, footer, the
 * expanded_feed_actions view and the action bar shadow. When a transition finishes, it resets all
 * six through TransitionUtils. Subclasses supply enter and exit, which build their slide chains on
 * the transition they are given.
 */
package unnamed;

import android.support.v4.app.Fragment;
import android.view.View;

abstract class BaseTransitionHolder extends ViewTransition {
    public final View titleView;
    public final View backgroundView;
    public final View bodyView;
    public final View footerView;
    public final View closeView;
    public final View shadowView;

    BaseTransitionHolder(Fragment owner) {
        super(owner);
        this.titleView = this.findView(R.id.title);
        this.backgroundView = this.findView(R.id.background);
        this.bodyView = this.findView(R.id.body);
        this.footerView = this.findView(R.id.footer);
        this.closeView = this.findView(R.id.expanded_feed_actions);
        this.shadowView = this.findView(R.id.action_bar_shadow);
    }

    @Override
    void finish() {
        TransitionUtils.resetViews(new View[]{titleView, backgroundView, bodyView, footerView, closeView, shadowView});
    }

    @Override
    abstract void enter(Transition transition);

    @Override
    abstract void exit(Transition transition);
}
