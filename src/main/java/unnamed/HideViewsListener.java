/*
 * Transition listener that acts only when a transition ends. It unregisters itself, hides its one
 * view with GONE and makes each view in its list VISIBLE. The start, pause, resume and cancel
 * callbacks do nothing themselves.
 */
package unnamed;

import android.view.View;

import java.util.ArrayList;

final class HideViewsListener implements Listener {
    HideViewsListener(FragmentTransitionImpl fragmentTransitionImpl2, View hideView, ArrayList<View> showViews) {
        this.owner = fragmentTransitionImpl2;
        this.view = hideView;
        this.views = showViews;
    }

  @Override
  public final void onTransitionStart() {}

  @Override
  public final void onTransitionEnd(SceneTransition transition) {
    transition.removeListener(this);
    view.setVisibility(View.GONE);
    int index1 = 0;
    for(int count1 = views.size(); index1 < count1; ++index1) {
      ((View) views.get(index1)).setVisibility(View.VISIBLE);
    }
  }

  @Override
  public final void onTransitionPause() {}

  @Override
  public final void onTransitionResume() {}

  @Override
  public final void onTransitionCancel() {}

  final FragmentTransitionImpl owner;
  final View view;
  final ArrayList views;
}
