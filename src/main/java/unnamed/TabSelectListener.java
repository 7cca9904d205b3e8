/*
 * Shows a popup through the activity's coordinator after closing the menu. Unless the given
 * attacher is already current, it hides the current popup and attaches the new one to the host's
 * container. The host's listeners hear of the change only when hideCurrent returned false, while
 * the coordinator's listeners are notified every time.
 */
package unnamed;

final class TabSelectListener implements PopupShower {

	final BrowserActivity activity;

	TabSelectListener(BrowserActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void show(ViewAttacher viewAttacher) {
		activity.closeMenuAndHide();
		PopupCoordinator popupCoordinator = activity.popupCoordinator;
		PopupHost2 popupHost2 = popupCoordinator.popupHost;

		// Identity comparison: passing the current attacher again skips the swap but still
		// notifies the coordinator.
		if (popupHost2.current != viewAttacher) {
			boolean flag = popupHost2.hideCurrent(false);
			popupHost2.current = viewAttacher;
			popupHost2.current.attach(popupHost2.container, popupHost2);
			if (!flag) {
				popupHost2.notifyListeners(true);
			}
		}

		int idleState = PopupState.IDLE;
		popupCoordinator.notifyListeners();
	}

}
