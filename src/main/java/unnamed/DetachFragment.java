/*
 * Hides the given fragment rather than removing it. push uses this, so the covered screen stays in
 * place for onWebClosed to show again.
 */
package unnamed;

import android.support.v4.app.Fragment;

final class DetachFragment implements Runnable
{
    final FragmentNavigator2 navigator;

    final Fragment fragment;

    DetachFragment(FragmentNavigator2 navigator, Fragment fragment)
    {
        this.navigator = navigator;

        this.fragment = fragment;
    }

    @Override
    public final void run()
    {
        navigator.commit(navigator.fragmentManager.beginTransaction().hide(fragment));
    }
}
