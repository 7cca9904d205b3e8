/*
 * Exposes a BrowserActivity to popups through the PopupHost interface. Each method reads one of
 * the activity's fields or asks AppInitializer, so the host keeps no state of its own besides the
 * activity.
 */
package unnamed;

import com.opera.android.OmniBar;
import com.opera.android.settings.SettingsManager;
import com.opera.android.bar.ActionBar;

final class ActionBarHost implements PopupHost {

	final BrowserActivity activity;

	ActionBarHost(BrowserActivity activity) {
		this.activity = activity;
	}

	@Override
	public final ActionBar getActionBar() {
		return activity.actionBar;
	}

	@Override
	public final void onItemSelected(FavoriteNode favoriteNode) {
		// Hides the selected node before the activity takes focus back.
		favoriteNode.postVisibility(false);
		activity.restoreFocus();
	}

	@Override
	public final OmniBar getOmniBar() {
		return activity.omniBar;
	}

	@Override
	public final boolean isOmniBarFocused() {
		// The answer comes from the active tab's browsing mode and is true only for a private tab,
		// so getActiveTab must return a tab.
		return activity.tabManager.getActiveTab().getBrowsingMode() == BrowsingMode.Private;
	}

	@Override
	public final SuggestionActionListener getSuggestionSource() {
		return activity;
	}

	@Override
	public final boolean isSuggestionsEnabled() {
		// Reports whether an edit text in the activity's window holds focus.
		return AppInitializer.isEditTextFocused(activity.getWindow());
	}

	@Override
	public final boolean isFavoritesMode() {
		SettingsManager settingsManager = AppInitializer.getSettingsManager();
		// The result is the inverse of the speed dial setting, true only while speed dial is
		// disabled.
		return !settingsManager.isSpeedDialEnabled();
	}

}
