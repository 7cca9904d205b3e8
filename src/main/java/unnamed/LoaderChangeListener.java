/*
 * On a loader state change, recomputes the controller's adapter state. Unless a notify is pending,
 * it also starts a full load whose success triggers a refresh check.
 */
package unnamed;

final class LoaderChangeListener implements LoadingStateListener {
    final RefreshController controller;

    LoaderChangeListener(RefreshController controller) {
        this.controller = controller;
    }

    @Override
    public final void onChanged() {
        controller.updateState();

        if(!controller.newerList.pendingNotify) {
            controller.addCallback(new ForwardCallback(this));
        }
    }

}
