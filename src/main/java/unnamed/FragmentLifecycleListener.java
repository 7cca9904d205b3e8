/*
 * Waits for one target fragment. On the target's first resume the listener unregisters itself and
 * calls the fragment's onShow. If the fragment is destroyed before resuming, the listener only
 * unregisters. Events for other fragments pass through untouched.
 */
package unnamed;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

final class FragmentLifecycleListener extends FragmentManager.FragmentLifecycleCallbacks {

	final BrowserActivity activity;

	final Fragment target;

	FragmentLifecycleListener(BrowserActivity activity, Fragment target) {
		super();
		this.activity = activity;
		this.target = target;
	}

	@Override
	public final void onFragmentResumed(FragmentManager backStackManager, Fragment fragment) {
		super.onFragmentResumed(backStackManager, fragment);
		// Compared by identity, not equals.
		if (target == fragment) {
			// Unregistering before onShow keeps later resumes of the same fragment from calling it
			// again.
			backStackManager.unregisterFragmentLifecycleCallbacks(this);
			// The target must implement LifecycleListener, or this cast throws ClassCastException.
			LifecycleListener listener = (LifecycleListener) fragment;
			listener.onShow();
		}
	}

	@Override
	public final void onFragmentDestroyed(FragmentManager backStackManager, Fragment fragment) {
		super.onFragmentDestroyed(backStackManager, fragment);
		if (target == fragment) {
			backStackManager.unregisterFragmentLifecycleCallbacks(this);
		}
	}

}
