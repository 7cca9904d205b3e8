package unnamed;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

/**
 * Hears fragments being added to and removed from a fragment manager (and the managers of its
 * fragments) once attached to it.
 */
public abstract class FragmentLifecycleObserver extends FragmentManager.FragmentLifecycleCallbacks {
    public abstract void onFragmentAdded(Fragment fragment);

    public abstract void onFragmentRemoved(Fragment fragment);

    /** Starts hearing the fragments of the manager and of its fragments' child managers. */
    public final void attachTo(FragmentManager manager) {
        manager.registerFragmentLifecycleCallbacks(this, true);
    }

    @Override
    public void onFragmentAttached(FragmentManager manager, Fragment fragment, Context context) {
        onFragmentAdded(fragment);
    }

    @Override
    public void onFragmentDetached(FragmentManager manager, Fragment fragment) {
        onFragmentRemoved(fragment);
    }
}
