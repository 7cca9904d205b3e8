/*
 * Starts and cancels flow transitions from layout passes of the container. The first layout after
 * setTransition begins the current transition. A later layout with changed bounds cancels it; for
 * example, left moving from 0 to 10 cancels.
 */
package unnamed;

import android.view.View;

final class LayoutChangeListener2 implements View.OnLayoutChangeListener
{
    final FragmentNavigator2 navigator;

    LayoutChangeListener2(FragmentNavigator2 navigator)
    {
        this.navigator = navigator;
    }

    @Override
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom)
    {
        if (navigator.currentTransition != null)
        {
            if (navigator.transitionPending)
            {
                navigator.transitionPending = false;

                navigator.currentTransition.beginTransition();
            }
            else if (left != oldLeft || top != oldTop || right != oldRight || bottom != oldBottom)
            {
                navigator.cancelTransition();
            }
        }
    }
}
