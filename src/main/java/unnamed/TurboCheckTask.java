/*
 * Handles proxy state events for its scheduler. A positive state cancels any pending timeout and
 * becomes the proxy port; any other state cancels the timeout and disables turbo.
 */
package unnamed;

final class TurboCheckTask {
  final TurboScheduler owner;

  private TurboCheckTask(TurboScheduler owner) {
    this.owner = owner;
  }

  @Subscribe
  public final void onResponse(ProxyStateEvent event) {
    if (event.state > 0) {
      if (owner.timeoutTask != null) {
        owner.handler.removeCallbacks(owner.timeoutTask);
        TurboScheduler.clearTimeoutTask(owner);
      }
      owner.setProxyPort(event.state);
    } else {
      TurboScheduler.cancelTimeout(owner);
      owner.disableTurbo();
    }
  }
  
  TurboCheckTask(TurboScheduler owner, byte arg1) {
    this(owner);
  }
}
