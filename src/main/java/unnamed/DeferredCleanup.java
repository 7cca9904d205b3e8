/*
 * A Runnable that reads a native value from the owner's page and, if it is non-zero, hands it to a
 * CacheDeleteTask. If the task cannot be started, the value is discarded natively instead.
 * MapFileCache.runPendingCleanups runs it at once when it is pending.
 */
package unnamed;

final class DeferredCleanup implements Runnable {

  final MapFileCache owner;

  boolean pending;

  DeferredCleanup(MapFileCache owner) {
    this.owner = owner;
  }

  final void cancelScheduled() {
    // Guarded by pending, so UiThreads.cancel is reached once per scheduled run.
    if (pending) {
      pending = false;
      UiThreads.cancel(this);
    }
  }

  @Override
  public void run() {
    pending = false;
    long context = PageView.nativeGetFlag(owner.map.nativePageHandle);
    if (context != 0
        && !AsyncTaskHelper.executeSafely(new CacheDeleteTask(owner), new Long[]{Long.valueOf(context)})) {
      PageView.nativeDiscard(context);
    }
  }
}
