/*
 * Runs when a transition ends. It first clears the navigator's current transition if it is still
 * this one, then removes the given fragment through the navigator's commit, which does nothing
 * once state is saved.
 */
package unnamed;

import android.support.v4.app.Fragment;

public final class AttachAfterTransition implements Runnable
{
    final FragmentNavigator2 navigator;

    final Transition transition;

    final Fragment fragment;

    public AttachAfterTransition(FragmentNavigator2 navigator, Transition transition, Fragment fragment)
    {
        this.navigator = navigator;

        this.transition = transition;

        this.fragment = fragment;
    }

    @Override
    public final void run()
    {
        FragmentNavigator2.forgetTransition(navigator, transition);

        navigator.commit(navigator.fragmentManager.beginTransaction().remove(fragment));
    }
}
