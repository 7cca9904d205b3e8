/*
 * Removes the given fragment from the container when run. showFragment uses it to drop the
 * previous screen once its transition finishes or is cut short.
 */
package unnamed;

import android.support.v4.app.Fragment;

public final class AttachFragment implements Runnable
{
    final FragmentNavigator2 navigator;

    final Fragment fragment;

    public AttachFragment(FragmentNavigator2 navigator, Fragment fragment)
    {
        this.navigator = navigator;

        this.fragment = fragment;
    }

    @Override
    public final void run()
    {
        navigator.commit(navigator.fragmentManager.beginTransaction().remove(fragment));
    }
}
