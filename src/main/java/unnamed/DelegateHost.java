/*
 * Gives a FragmentDelegate access to its hosting fragment's context, child fragment manager, view,
 * saved state and dismissal; DelegateFragment.wrap supplies the implementation.
 */
package unnamed;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.View;
import android.support.v4.app.FragmentManager;

interface DelegateHost {
    Context getContext();

    Fragment getFragment();

    void dismiss();

    boolean isStateSaved();

    FragmentManager getChildFragmentManager();

    View getView();
}
