/*
 * Posts a TurboDisableTask event; the scheduler posts this at start-up when the launch skips
 * turbo.
 */
package unnamed;

final class DisableTurboRunnable implements Runnable {
  final TurboScheduler outer;
  DisableTurboRunnable(TurboScheduler outer) {
    this.outer = outer;
  }
  @Override
  public final void run() {
    EventBus.post(new TurboDisableTask());
  }
}
