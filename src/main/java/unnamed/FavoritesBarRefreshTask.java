/*
 * Asks the shared controller to update without forcing, so it rebuilds only when nothing is shown.
 * It also reschedules the refresh worker.
 */
package unnamed;

import android.content.Context;

public final class FavoritesBarRefreshTask implements Runnable {
	private final Context appContext;

	public FavoritesBarRefreshTask(final Context context) {
		appContext = context;
	}

	@Override
	public final void run() {
		NotificationBarController.getInstance().updateNotification(appContext, false, true);
	}
}
