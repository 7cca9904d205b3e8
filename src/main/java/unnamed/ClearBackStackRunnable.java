/*
 * Posted by SyncLoginFragment.onResume when an account is already active; pops back-stack entries
 * one by one until none are left.
 */
package unnamed;

import android.support.v4.app.FragmentManager;

final class ClearBackStackRunnable implements Runnable {

	final SyncLoginFragment fragment;

	ClearBackStackRunnable(SyncLoginFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public final void run() {
		FragmentManager fragmentManager = fragment.getFragmentManager();
		while (fragmentManager.getBackStackEntryCount() > 0) {
			fragmentManager.popBackStackImmediate();
		}
	}

}
