package unnamed;

import android.support.v4.app.Fragment;

/**
 * Told when a fragment is attached to or detached from the activity it is registered with.
 */
public abstract class FragmentCallbacks {
    public void onFragmentAttached(Fragment fragment) {
    }

    public void onFragmentDetached(Fragment fragment) {
    }
}
