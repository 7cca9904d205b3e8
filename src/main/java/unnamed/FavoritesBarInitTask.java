/*
 * Deferred start-up step for the controller. It triggers the first load of bar items and then
 * subscribes the controller to tab model changes.
 */
package unnamed;

final class FavoritesBarInitTask implements Runnable {
	private final NotificationBarController controller;

	FavoritesBarInitTask(final NotificationBarController controller) {
		this.controller = controller;
	}

	@Override
	public final void run() {
		final NotificationBarController controller = this.controller;
		controller.renderer.refresh();
		TabModel.getInstance().addListener(controller);
	}
}
