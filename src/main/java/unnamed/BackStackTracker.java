/*
 * Mirrors the fragment manager's back stack as a deque that holds only tracked fragments, and
 * tells registered callbacks when the top entry may have changed. A tracked fragment that is added
 * always triggers a notification. A removal triggers one only when the top entry changes.
 */
package unnamed;

import android.support.v4.app.Fragment;

import com.opera.android.browser.BrowserFragment;

import java.util.ArrayDeque;
import android.support.v4.app.FragmentManager;

public final class BackStackTracker extends FragmentLifecycleObserver {
	public FragmentManager fragmentListener;

	public final ArrayDeque<Fragment> fragmentStack = new ArrayDeque<>();

	final ListenerSet<Callback> listeners = new ListenerSet<>();

	/**
	 * Sheets are excluded even though they are OperaFragment subclasses.
	 */
	private static boolean isTrackedFragment(Fragment fragment) {
		return ((fragment instanceof OperaFragment) && !(fragment instanceof SheetFragment)) || (fragment instanceof OverlayFragment) || (fragment instanceof BrowserFragment);
	}

	final Fragment getTopFragment() {
		return this.fragmentStack.peekLast();
	}

	public final void notifyListeners() {
		for (Callback callback : this.listeners) {
			callback.onComplete();
		}
	}

	@Override
	public final void onFragmentAdded(Fragment fragment) {
		if (isTrackedFragment(fragment)) {
			this.fragmentStack.addLast(fragment);
			notifyListeners();
		}
	}

	@Override
	public final void onFragmentRemoved(Fragment fragment) {
		boolean isTrackedFragment = isTrackedFragment(fragment);
		Fragment fragment2 = this.fragmentStack.peekLast();
		// Removing a fragment below the top leaves peekLast unchanged, so no listener is woken. An
		// untracked fragment, or one not in the deque, is ignored.
		if (isTrackedFragment && this.fragmentStack.remove(fragment) && fragmentStack.peekLast() != fragment2) {
			notifyListeners();
		}
	}
}
