/*
 * Deferred target cleanup for FragmentTransitionImpl.composeTransitions, registered on an overlay
 * transition. When that transition starts, it calls replaceTargets with a null incoming list for
 * each stored non-null transition. This removes the paired views from any leaf whose targets are
 * exactly those views and adds nothing. End, cancel, pause and resume do nothing, and the listener
 * never removes itself.
 */
package unnamed;

import android.view.View;

import java.util.ArrayList;

/**
 * Holds up to three transition and view-list pairs. When the transition starts it strips those
 * views from the matching transitions.
 */
final class StartTransitionListener implements Listener {

    final FragmentTransitionImpl owner;
    final Object firstTransition;
    final ArrayList firstViews;
    final Object secondTransition;
    final ArrayList secondViews;
    final Object thirdTransition;
    final ArrayList thirdViews;

    StartTransitionListener(FragmentTransitionImpl fragmentTransitionImpl2,
                            Object hideOld,
                            ArrayList<View> showViewsOld,
                            Object hideNew,
                            ArrayList<View> showViewsNew,
                            Object hideShared,
                            ArrayList<View> showViewsShared) {
        this.owner = fragmentTransitionImpl2;
        this.firstTransition = hideOld;
        this.firstViews = showViewsOld;
        this.secondTransition = hideNew;
        this.secondViews = showViewsNew;
        this.thirdTransition = hideShared;
        this.thirdViews = showViewsShared;
    }

    @Override
    public final void onTransitionEnd(SceneTransition transition) {
    }

    @Override
    public final void onTransitionCancel() {
    }

    @Override
    public final void onTransitionPause() {
    }

    @Override
    public final void onTransitionResume() {
    }

    @Override
    public final void onTransitionStart() {
        // Each pair is handled on its own; a null transition skips its view list.
        if (this.firstTransition != null) {
            this.owner.replaceTargets(this.firstTransition, this.firstViews, (ArrayList<View>) null);
        }

        if (this.secondTransition != null) {
            this.owner.replaceTargets(this.secondTransition, this.secondViews, (ArrayList<View>) null);
        }

        if (this.thirdTransition != null) {
            this.owner.replaceTargets(this.thirdTransition, this.thirdViews, (ArrayList<View>) null);
        }

    }
}
