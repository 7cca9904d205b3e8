/*
 * Allows obsp, which chooseCompression needs for OBML, then drains the requests that were waiting
 * for it.
 */
package unnamed;

final class EnableTurboRunnable implements Runnable {
  final TurboScheduler outer;
  EnableTurboRunnable(TurboScheduler outer) {
    this.outer = outer;
  }
  @Override
  public final void run() {
    this.outer.obspAllowed = true;
    this.outer.drainQueue();
  }
}
