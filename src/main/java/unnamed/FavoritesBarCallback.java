/*
 * Completion callback for a notification rebuild. It marks the bar as shown, tells the listener,
 * clears the busy flag and, if a refresh was requested meanwhile, rebuilds again with the stored
 * context.
 */
package unnamed;

import android.content.Context;

final class FavoritesBarCallback implements ValueConsumer {
	private final NotificationBarController controller;
	private final Context appContext;

	FavoritesBarCallback(final NotificationBarController controller, final Context context) {
		this.controller = controller;
		appContext = context;
	}

	@Override
	public final void accept(final Object ignored) {
		final NotificationBarController controller = this.controller;
		final Context context = this.appContext;
		controller.shown = true;
		if (controller.listener != null) {
			controller.listener.onChanged();
		}
		// busy has to be cleared before the rebuild below, because rebuildNotification returns at
		// once while busy is true.
		controller.busy = false;
		if (controller.pendingRefresh) {
			controller.pendingRefresh = false;
			controller.rebuildNotification(context);
		}
	}
}
