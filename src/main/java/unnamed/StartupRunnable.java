/*
 * Registers a TurboCheckTask, then uses the proxy port if one is already known. Otherwise it posts
 * a TurboTimeoutRunnable after turboTimeoutMs, which is 30 seconds, and keeps it in timeoutTask so
 * it can be cancelled.
 */
package unnamed;

final class StartupRunnable implements Runnable {
  final TurboScheduler outer;
  StartupRunnable(TurboScheduler outer) {
    this.outer = outer;
  }
  @Override
  public final void run() {
    EventBus.register(new TurboCheckTask(this.outer, (byte) 0));
    int port = TurboManager.getPort();
    if (port > 0) {
      this.outer.setProxyPort(port);
    } else {
      this.outer.timeoutTask = new TurboTimeoutRunnable(this.outer);
      this.outer.handler.postDelayed(this.outer.timeoutTask, TurboScheduler.turboTimeoutMs);
    }
  }
}
