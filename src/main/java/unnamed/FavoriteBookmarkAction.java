/*
 * A favorites bar action of type SHOW_FAVORITE that reveals a stored favorite or opens its URL. It
 * adds the favorite id and the URL to the base bundle.
 */
package unnamed;

import android.os.Bundle;

public final class FavoriteBookmarkAction extends FavoriteBarAction {
	public final long favoriteId;
	public final String url;

	public FavoriteBookmarkAction(final long favoriteId, final String url, IntentOrigin origin) {
		super(origin);
		this.favoriteId = favoriteId;
		this.url = url;
	}

	@Override
	final FavoriteBarActionType getType() {
		return FavoriteBarActionType.SHOW_FAVORITE;
	}

	@Override
	public final Bundle toBundle() {
		final Bundle bundle = super.toBundle();
		bundle.putLong("fav_bar_id", favoriteId);
		bundle.putString("fav_bar_url", url);
		return bundle;
	}

	@Override
	public final boolean execute() {
		// Posted first, before any of the branches below run.
		EventBus.post(new RunnableHolder());

		// An id of -1 skips the lookup: the URL goes straight to a new external tab in default
		// mode.
		if (favoriteId == -1L) {
			final BrowserRequest browserRequest = BrowserRequestFactory.create(url);
			browserRequest.openSource = OpenSource.External;
			browserRequest.mode = DefaultMode.DEFAULT;
			EventBus.postOrDefer(browserRequest.setNewTab(true).build());
			return true;
		}
		// The lookup searches the tab model's root group for the favorite id.
		final FavoriteNode favorite =
				TabModel.getInstance().getRootGroup().findById(favoriteId);
		if (favorite != null) {
			favorite.postVisibility(true);
			return true;
		}
		// When no favorite with that id exists, the URL is opened in a new tab instead. This means
		// execute returns true on every path.
		final BrowserRequest browserRequest = BrowserRequestFactory.create(url);
		browserRequest.openSource = OpenSource.External;
		browserRequest.mode = DefaultMode.DEFAULT;
		EventBus.postOrDefer(browserRequest.setNewTab(true).build());
		return true;
	}
}
