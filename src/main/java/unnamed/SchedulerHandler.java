/*
 * Runs scheduler work on the main looper. Message 1 is the delayed wake-up: it clears
 * delayScheduled and then drains the queue. Message 2 carries a TurboTask and runs its execute on
 * this thread.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

final class SchedulerHandler extends Handler {
  final TurboScheduler outer;
  SchedulerHandler(TurboScheduler outer, Looper looper) {
    super(looper);
    this.outer = outer;
  }
  @Override
  public final void handleMessage(Message message) {
    switch (message.what) {
      case 1:
        this.outer.delayScheduled = false;
        this.outer.drainQueue();
        return;
      case 2:
        ((TurboTask) message.obj).execute();
        return;
      default:
        return;
    }
  }
}
