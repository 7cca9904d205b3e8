/*
 * Keeps the favorites bar notification in step with the user's favorites. One lazily created
 * instance loads bar items through the loader, listens to the tab model, and rebuilds or cancels
 * the notification as items or settings change. The busy flag allows one rebuild at a time.
 * Changes that arrive while busy set pendingRefresh, and the rebuild's callback runs the deferred
 * rebuild once busy is cleared. The shown flag tracks whether the notification is posted, and the
 * listener is told whenever that may change.
 */
package unnamed;

import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;

import com.opera.android.notifications.favoritebar.FavoritesBarRefreshWorker;

import java.util.ArrayList;
import java.util.List;

public final class NotificationBarController implements TabModelListener, ChangeListener,
		FavoriteItemsListener {
	public final SharedPreferences prefs = AppContext.getPreferences(PrefName.FAVORITES_BAR);
	boolean shown;
	/**
	 * True from the start of a rebuild until FavoritesBarCallback clears it after the icons are
	 * loaded.
	 */
	boolean busy;
	boolean pendingRefresh;
	/**
	 * The latest items from the loader; onItemsLoaded replaces the whole list.
	 */
	private final List<FavoriteBarItem> items = new ArrayList<>(5);
	final FavoriteBarLoader renderer = new FavoriteBarLoader(5);
	public FavoritesBarUpdateListener listener;
	private static NotificationBarController instance;

	public static NotificationBarController getInstance() {
		// Created on the first call; the constructor then schedules the init task.
		if (instance == null) {
			instance = new NotificationBarController();
		}
		return instance;
	}

	private NotificationBarController() {
		renderer.listener = this;
		// Loading and tab listening happen in a posted task rather than in the constructor.
		TaskScheduler.postTask(new FavoritesBarInitTask(this), 32768);
	}

	private static boolean containsAnyId(
			final List<FavoriteBarItem> items, final List<Long> ids) {
		for (final FavoriteBarItem item : items) {
			// Only LocalFavoriteItem entries are compared, so other item kinds never match.
			if (item instanceof LocalFavoriteItem &&
					ids.contains(((LocalFavoriteItem)item).id)) {
				return true;
			}
		}
		return false;
	}

	private static boolean containsItem(final List<FavoriteBarItem> items,
			final FavoriteNode favoriteNode) {
		final List<Long> ids = new ArrayList<>();
		// For a folder, the ids of its children as given by the tab model are checked, not the
		// folder's own id. For example, a folder holding favorites 4 and 7 matches when either one
		// is on the bar.
		if (favoriteNode instanceof FavoriteFolder) {
			for (final FavoriteNode fav : TabModel.getInstance()
					.getUnmodifiableTabs((FavoriteFolder)favoriteNode)) {
				ids.add(fav.getId());
			}
		} else {
			ids.add(favoriteNode.getId());
		}
		return containsAnyId(items, ids);
	}

	private void cancelNotification(final Context context) {
		UiThreads.init();
		final NotificationManager notificationManager =
				(NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
		// shown and the listener change only when the notification manager exists.
		if (notificationManager != null) {
			notificationManager.cancel(1338);
			shown = false;
			if (listener != null) {
				listener.onChanged();
			}
		}
	}

	private void requestRefresh() {
		// While busy, a request is only recorded. The callback then honours it with a rebuild from
		// the current items, not a reload.
		if (busy) {
			pendingRefresh = true;
		} else {
			renderer.refresh();
		}
	}

	private void onItemChanged(final FavoriteNode item) {
		// Changes to favorites not on the bar are ignored.
		if (containsItem(items, item)) {
			requestRefresh();
		}
	}

	final void rebuildNotification(final Context context) {
		UiThreads.init();
		// A second call during a rebuild is dropped, and no pending flag is set here.
		if (busy) {
			return;
		}
		busy = true;

		// With no items, a shown notification is cancelled; otherwise the listener is still told.
		// busy is cleared right away because no icons are loaded.
		if (items.isEmpty()) {
			if (shown) {
				cancelNotification(context);
			} else if (listener != null) {
				listener.onChanged();
			}
			busy = false;
			return;
		}
		final FavoritesRemoteBuilder remoteBuilder =
				new FavoritesRemoteBuilder(context, items);
		final FavoritesBarCallback callback = new FavoritesBarCallback(this, context);
		final Context appContext = AppContext.getApplicationContext();
		// Icons are loaded at the notification icon size from resources, and the notifier later
		// runs the callback.
		final int length = appContext.getResources().getDimensionPixelSize(R.dimen.notification_bar_favorite_icon_size);
		FavoriteBarLoader.loadBitmaps(appContext, remoteBuilder.items, length,
				new FavoriteBarNotifier(remoteBuilder, appContext, callback));
	}

	public final void updateNotification(final Context context, final boolean forceUpdate,
			final boolean shouldApplyPolicy) {
		// When the bar is disabled globally or through the preference, the worker and the
		// notification are both cancelled. Otherwise a rebuild happens only if nothing is shown or
		// forceUpdate is set. shouldApplyPolicy also schedules the refresh worker.
		if (!FavoriteBarSettings.isEnabled() || !isEnabled()) {
			FavoritesBarRefreshWorker.cancel();
			cancelNotification(context);
		} else if (!shown || forceUpdate) {
			if (shouldApplyPolicy) {
				FavoritesBarRefreshWorker.schedule();
			}
			rebuildNotification(context);
		}
	}

	@Override
	public final void onTabAdded(final FavoriteNode ignored) {
		requestRefresh();
	}

	@Override
	public final void onItemsLoaded(final List<FavoriteBarItem> items) {
		this.items.clear();
		// The items are replaced even while busy, so the deferred rebuild uses the new list.
		this.items.addAll(items);
		if (busy) {
			pendingRefresh = true;
		} else {
			// Forced so that a shown notification is redrawn, without rescheduling the worker.
			updateNotification(AppContext.getApplicationContext(), true, false);
		}
	}

	@Override
	public final void onChanged() {
		// Forces a rebuild and schedules the worker.
		updateNotification(AppContext.getApplicationContext(), true, true);
	}

	@Override
	public final void onTabClosed(final FavoriteNode itemDetached) {
		onItemChanged(itemDetached);
	}

	@Override
	public final void onTabMoved(final FavoriteNode item) {
		onItemChanged(item);
	}

	public final boolean isEnabled() {
		// Defaults to enabled when the preference was never written.
		return prefs.getBoolean("notification_bar_enabled", true);
	}

	@Override
	public final void onTabUpdated(final FavoriteNode item) {
		if (containsItem(items, item) || containsItem(items, item)) {
			requestRefresh();
		}
	}
}
