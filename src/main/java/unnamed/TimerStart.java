/*
 * Records the elapsed-realtime clock at creation; RequestTimer subtracts this value to get a
 * duration.
 */
package unnamed;

import android.os.SystemClock;

final class TimerStart {
   final long startedAt = SystemClock.elapsedRealtime();

   public TimerStart() {
   }
}
