/*
 * Keeps the activity's homeController field in step with this listener: a set stores the new
 * controller, and a clear resets the field to null.
 */
package unnamed;

final class ShowHideCallback implements HomeControllerListener {

	final BrowserActivity activity;

	ShowHideCallback(BrowserActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onHomeControllerCleared() {
		activity.homeController = null;
	}

	@Override
	public final void onHomeControllerSet(HomeController homeController) {
		activity.homeController = homeController;
	}

}
