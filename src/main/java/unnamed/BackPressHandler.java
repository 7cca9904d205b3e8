/*
 * Decides what a back press or long press does in the browser activity by trying handlers in a
 * fixed order and stopping at the first that applies. The order is menu, find bar, fragment back
 * stack, the activity's own handler, overlay, pending tab close, nested fragment, tab history, and
 * then the no-history cases. onBackPressed returns false only when a private tab was saved, or
 * when the start page did not take the press. onBackLongPressed always returns true.
 */
package unnamed;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.opera.android.browser.BrowserFragment;

import java.util.List;

/**
 * The browser activity's handling of the back key (press and long press).
 */
final class BackPressHandler {
	final BrowserActivity activity;

	private BackPressHandler(BrowserActivity activity) {
		this.activity = activity;
	}

	/**
	 * The byte argument is ignored; it only selects this constructor.
	 */
	BackPressHandler(BrowserActivity activity, byte b) {
		this(activity);
	}

	public final boolean onBackPressed() {
		boolean handled = true;
		// Back-stack state is read once here, before any menu or find bar is closed.
		boolean hasBackStack = BrowserActivity.hasBackStackEntries(activity);
		if (activity.activeMenu != null) {
			activity.closeMenuAndHide();
		} else if (!activity.closeFindInPageIfShown()) {
			Tab currentTab = activity.tabManager.currentTab();
			if (hasBackStack) {
				activity.getSupportFragmentManager().popBackStack();
			} else if (!BrowserActivity.handleBackPressed(activity, false)) {
				BrowserFragment fragment = activity.getBrowserFragment();
				if (fragment.overlayVisible) {
					fragment.dismissOverlay(false);
				} else if (currentTab != null && currentTab.hasPendingClose()) {
					BrowserActivity.closeTab(activity);
				} else if (BrowserActivity.hasNestedFragments(activity)) {
					removeTopFragment();
				} else if (currentTab != null && currentTab.canGoBack()) {
					currentTab.goBack();
				} else {
					if (currentTab != null && currentTab.isPrivate()) {
						// A private tab with no history is stored as the last tab and the session
						// is saved, then the press is reported as not handled.
						AppContext.getSessionManager().lastTab = currentTab;
						AppContext.getSessionManager().tabCallback.save(false);
						handled = false;
					} else if (currentTab != null && !UrlUtils.isOperaUiUrl(currentTab.getUrl())) {
						BrowserActivity.showTab(activity, currentTab);
					} else if (!activity.startPage.pageState.handleBack(true)) {
						handled = false;
					}
				}
			}
		}
		return handled;
	}

	/** Takes off the fragment added last over the browser fragment (one kept off the back stack). */
	private void removeTopFragment() {
		FragmentManager manager = activity.getSupportFragmentManager();
		List<Fragment> fragments = manager.getFragments();
		// Walks from the end of the list so the most recently added fragment is found first; each
		// press removes at most one fragment.
		for (int i = fragments.size() - 1; i >= 0; i--) {
			Fragment fragment = fragments.get(i);
			// Null entries are skipped, and the browser fragment itself, matched by its tag, is
			// never removed.
			if (fragment != null && fragment.isAdded() && !BrowserActivity.BROWSER_FRAGMENT_TAG.equals(fragment.getTag())) {
				manager.beginTransaction().remove(fragment).commit();
				return;
			}
		}
	}

	public final boolean onBackLongPressed() {
		if (activity.activeMenu != null) {
			activity.closeMenuAndHide();
		} else if (AppInitializer.isEditTextFocused(activity.getWindow())) {
			BrowserActivity.exitApp(activity);
		} else if (!BrowserActivity.canGoBack(activity)) {
			activity.showOperaMenu();
		}
		return true;
	}
}
