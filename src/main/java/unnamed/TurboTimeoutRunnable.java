/*
 * Start-up timeout: disables turbo if no proxy has been set by then, and does nothing otherwise.
 */
package unnamed;

final class TurboTimeoutRunnable implements Runnable {
  final TurboScheduler outer;
  TurboTimeoutRunnable(TurboScheduler outer) {
    this.outer = outer;
  }
  @Override
  public final void run() {
    if (this.outer.turboProxy == null) {
      DebugLog.log("Timeout waiting for turbo to start");
      this.outer.disableTurbo();
    }
  }
}
