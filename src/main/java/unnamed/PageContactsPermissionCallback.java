/*
 * When the permission is granted, cancels any pending task of the app's PendingTaskManager and
 * starts the manager again; a denial does nothing.
 */
package unnamed;

final class PageContactsPermissionCallback extends PermissionCallbackAdapter {

  final PageView owner;

  PageContactsPermissionCallback(PageView owner) {
    this.owner = owner;
  }

  @Override
  public void onResult(boolean granted) {
    if (granted) {
      PendingTaskManager manager = AppContext.getPendingTaskManager();
      UiThreads.init();
      if (manager.pendingTask != null) {
        manager.pendingTask.cancel(true);
        manager.pendingTask = null;
      }
      manager.start();
    }
  }
}
