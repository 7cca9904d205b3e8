/*
 * Calls onFinish once the interval has elapsed since the latest start, keeping at most one posted
 * callback: a start while already scheduled only moves startTime, and run reposts itself for the
 * remaining time.
 */
package unnamed;

import android.os.SystemClock;

/** Substitute for CountdownTimer that tries to minimize the number of pending timer tasks. */
public abstract class CountdownTimer implements Runnable {

  /** Invoked when the countdown interval elapses. */
  public abstract void onFinish();

  private long startTime;
  private boolean scheduled;
  private final long interval;

  public CountdownTimer(long interval) {
    this.interval = interval;
  }

  public final void start() {
    startTime = SystemClock.elapsedRealtime();
    if (!scheduled && interval > 0) {
      schedule(interval);
    }
  }

  public final void cancel() {
    if (scheduled) {
      ThreadUtils2.cancel(this);
      scheduled = false;
    }
  }

  public void run() {
    // E.g. interval 1000, restarted 300 ms after posting: the first run sees 300 left and reposts
    // for 300.
    long remaining = (startTime + interval) - SystemClock.elapsedRealtime();
    if (remaining <= 0) {
      scheduled = false;
      onFinish();
    } else {
      schedule(remaining);
    }
  }

  private void schedule(long delay) {
    scheduled = true;
    ThreadUtils2.postDelayed(this, delay);
  }
}
